/*
 * NIM message attachment whose toJson returns its stored string unchanged, whatever send is.
 */
package cn.norrilix.teaim.teaim.model

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

class TeaAttachment(private val data: String) : MsgAttachment {
    override fun toJson(send: Boolean): String {
        return data
    }
}
