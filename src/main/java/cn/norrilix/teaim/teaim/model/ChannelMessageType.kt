package cn.norrilix.teaim.teaim.model

/**
 * Codes are given explicitly, so reordering entries leaves each value unchanged.
 */
enum class ChannelMessageType(val value: Int) {
    LoginResult(0),//登录结果
    Message(1),//消息
    IMLineStatus(2)//IM设备在线状态
}
