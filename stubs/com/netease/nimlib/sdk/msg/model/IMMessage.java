// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** A received message: its type and its attachment as text. */
public interface IMMessage {
  MsgTypeEnum getMsgType();

  String getAttachStr();
}
