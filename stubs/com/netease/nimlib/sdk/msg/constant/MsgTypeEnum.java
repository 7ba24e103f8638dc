// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.msg.constant;

/** The type of a message. */
public enum MsgTypeEnum {
  custom
}
