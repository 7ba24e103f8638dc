/*
 * Immutable pair of a message type string and its content text.
 */
package cn.norrilix.teaim.teaim.model

data class TeaMessage(val messageType: String, val content: String)
