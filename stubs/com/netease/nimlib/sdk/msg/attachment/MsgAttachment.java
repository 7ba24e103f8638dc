// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.msg.attachment;

/** The attachment of a custom message. */
public interface MsgAttachment {
  String toJson(boolean send);
}
