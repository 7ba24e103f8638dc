/*
 * Initializes the NIM client once at application start, using the default SDK options with the app
 * key set just before the call.
 */
package cn.norrilix.pos

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions

import io.flutter.app.FlutterApplication

class TeaApplication : FlutterApplication() {
    override fun onCreate() {
        super.onCreate()
        // SDK初始化
        val options = SDKOptions.DEFAULT
        options.appKey = "YOUR_NIM_APP_KEY"
        NIMClient.init(this, null, options)
    }
}
