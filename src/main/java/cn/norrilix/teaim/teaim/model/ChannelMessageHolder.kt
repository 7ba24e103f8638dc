/*
 * Abstract pair of a message type code and its payload, serialized by GsonHolder.
 */
package cn.norrilix.teaim.teaim.model

abstract class ChannelMessageHolder(var type: Int, var data: Any)
