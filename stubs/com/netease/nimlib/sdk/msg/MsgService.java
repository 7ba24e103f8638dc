// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/** Sets the parser that reads the attachments of custom messages. */
public interface MsgService {
  void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
