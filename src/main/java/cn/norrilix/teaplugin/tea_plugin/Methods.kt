/*
 * Names of the method-channel calls that TeaPlugin.onMethodCall matches; each must equal the
 * method name the Flutter side invokes.
 */
package cn.norrilix.teaplugin.tea_plugin

object Methods {
    const val MOVE_TASK_TO_BACK = "moveTaskToBack"

    //手机/设备 时间相关
    const val getLocalNow = "getLocalNow"
    const val GET_FIRMWARE_VERSION = "getFirmwareVersion"
    const val getLocalDayBeginning = "getLocalDayBeginning"
    const val toLocalTime = "toLocalTime"

    //获取ip
    const val GET_ANDROID_IP = "getAndroidIp"

    const val GET_PLATFORM_VERSION = "getPlatformVersion"
    const val GET_CACHE_DIR = "getCacheDir"
}
