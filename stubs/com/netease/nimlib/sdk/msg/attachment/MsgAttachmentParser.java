// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.msg.attachment;

/** Reads a custom message's attachment from its JSON text. */
public interface MsgAttachmentParser {
  MsgAttachment parse(String json);
}
