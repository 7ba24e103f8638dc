/*
 * Parses NIM custom attachments by wrapping the raw JSON string, or an empty string for null, in a
 * TeaAttachment.
 */
package cn.norrilix.teaim.teaim.tool

import cn.norrilix.teaim.teaim.model.TeaAttachment

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

class TeaAttachmentParser : MsgAttachmentParser {
    override fun parse(jsonString: String?): MsgAttachment {
        return TeaAttachment(jsonString ?: "")
    }
}
