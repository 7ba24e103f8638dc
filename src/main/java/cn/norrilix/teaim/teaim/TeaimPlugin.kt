/*
 * Bridges the NIMClient IM SDK to Flutter over two channels. A method channel takes init, login
 * and logout calls, and a message channel pushes events to Dart as holders built by
 * GsonHolder.jsonOfMessageHolder. init starts the SDK with optional LoginInfo, and login signs in
 * explicitly; both register messageListener, which forwards the attachments of custom messages as
 * TeaMessage. Login outcomes arrive asynchronously through loginCallback and onlineStatusObserver,
 * and both send LoginResult events. appLoginInfo is shared state, so every status event carries
 * the credentials of the last login or init. Attaching registers the attachment parser and status
 * observer; detaching removes both observers.
 */
package cn.norrilix.teaim.teaim

import android.os.Build
import android.util.Log
import androidx.annotation.NonNull
import cn.norrilix.teaim.teaim.model.ChannelMessageType
import cn.norrilix.teaim.teaim.model.IMResult
import cn.norrilix.teaim.teaim.model.TeaMessage
import cn.norrilix.teaim.teaim.tool.GsonHolder
import cn.norrilix.teaim.teaim.tool.TeaAttachmentParser
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.StandardMessageCodec

/** TeaimPlugin  */
class TeaimPlugin : FlutterPlugin, MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel
    /**
     * Carries every asynchronous event to Dart; method calls themselves only ever reply with null,
     * a version string or notImplemented.
     */
    private lateinit var messageChannel: BasicMessageChannel<Any>
    /**
     * Kept so that init can reach the application context after attachment.
     */
    private lateinit var fpBinding: FlutterPlugin.FlutterPluginBinding
    /**
     * Last LoginInfo from login or init, null after an init without arguments; logout leaves it in
     * place.
     */
    private var appLoginInfo: LoginInfo? = null

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "tea_im_method")
        channel.setMethodCallHandler(this)
        messageChannel =
            BasicMessageChannel(flutterPluginBinding.binaryMessenger, "tea_im_message", StandardMessageCodec.INSTANCE)
        fpBinding = flutterPluginBinding
        val applicationContext = flutterPluginBinding.applicationContext
        Log.d("teaIM", "registering parser and observer")
        // The same parser and observer registration is repeated in init after NIMClient.init.
        NIMClient.getService(MsgService::class.java)
            .registerCustomAttachmentParser(TeaAttachmentParser())
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(onlineStatusObserver, true)
    }


    private val messageListener = Observer<List<IMMessage>> { list ->
        for (msg in list) {
            // The !! throws if the SDK ever delivers a null entry in the list.
            Log.d("teaIM", "plugin: message received: type=${msg!!.msgType}")
            Log.d("teaIM", "attachmentStr=${msg.attachStr}")
            // Only messages whose type name is "custom" reach Dart; all other messages are only
            // logged.
            if ("custom" == msg.msgType.name) {
                // A malformed attachment string makes Gson throw inside this observer.
                val attachmentObj = GsonHolder.gson.fromJson<TeaMessage>(msg.attachStr, object : TypeToken<TeaMessage>() {}.type)
                messageChannel.send(
                    GsonHolder.jsonOfMessageHolder(
                        ChannelMessageType.Message.value,
                        attachmentObj
                    )
                )
            }
        }
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            "login" -> {
                Log.d("teaIM", "loginArgs=" + call.arguments)
                // Arguments are turned into text with toString and parsed as JSON, so Dart must
                // send a JSON string using LoginInfo's field names.
                val loginInfo =
                    GsonHolder.gson.fromJson<LoginInfo>(call.arguments.toString(), object : TypeToken<LoginInfo>() {}.type)
                Log.d("teaIM", "parsedLoginInfo=" + "$" + GsonHolder.gson.toJson(loginInfo))
                appLoginInfo = loginInfo
                // Asynchronous; failures are reported through loginCallback and success through
                // onlineStatusObserver.
                NIMClient.getService(AuthService::class.java).login(loginInfo).setCallback(loginCallback)
                NIMClient.getService(MsgServiceObserve::class.java)
                    .observeReceiveMessage(messageListener, true)
                // Replies before the login completes; the real outcome only arrives on
                // messageChannel.
                result.success(null)
            }
            "init" -> {
                Log.d("init", "loginArgs=" + call.arguments)
                // With no arguments the SDK is started without credentials and no message listener
                // is registered.
                val loginInfo = if (call.arguments != null) {
                    GsonHolder.gson.fromJson<LoginInfo>(call.arguments.toString(), object : TypeToken<LoginInfo>() {}.type)
                } else null
                val applicationContext = fpBinding.applicationContext
                // This is the shared DEFAULT instance itself, so the change below modifies it in
                // place rather than a copy.
                val options = SDKOptions.DEFAULT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    options.disableAwake = true
                }
                NIMClient.init(
                    applicationContext,
                    loginInfo, options
                )
                Log.d("teaIM", "registering parser and observer")
                NIMClient.getService(MsgService::class.java)
                    .registerCustomAttachmentParser(TeaAttachmentParser())
                NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(onlineStatusObserver, true)
                appLoginInfo = loginInfo


                // Reports success with code 0 at once, without waiting for the server;
                // onlineStatusObserver may later send a LOGINED result as well.
                if (loginInfo != null) {
                    NIMClient.getService(MsgServiceObserve::class.java)
                        .observeReceiveMessage(messageListener, true)
                    messageChannel.send(
                        GsonHolder.jsonOfMessageHolder(
                            ChannelMessageType.LoginResult.value,
                            IMResult(true, 0, loginInfo, null)
                        )
                    )
                }
                result.success(null)
            }
            "logout" -> {
                // appLoginInfo is not cleared, so later status events still carry the old
                // credentials.
                NIMClient.getService(AuthService::class.java).logout()
                result.success(null)
            }
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Removes the method handler and both observers; the custom attachment parser stays
     * registered.
     */
    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(onlineStatusObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageListener, false)
    }

    /**
     * Only failures and exceptions reach Dart here; a successful login is just logged.
     */
    private val loginCallback: RequestCallback<LoginInfo> = object : RequestCallback<LoginInfo> {
        override fun onSuccess(param: LoginInfo?) {
            Log.d("teaIM", "plugin: login success")
            Log.d("teaIM", "plugin: success: loginInfo=" + GsonHolder.gson.toJson(param))
        }

        override fun onFailed(code: Int) {
            Log.d("teaIM", "plugin: login failed")
            Log.d("teaIM", "plugin: failed: code=$code")
            messageChannel.send(
                GsonHolder.jsonOfMessageHolder(
                    ChannelMessageType.LoginResult.value,
                    IMResult(false, code, null, null)
                )
            )
        }

        // Uses code -1 and the exception's message, so Dart can tell it apart from an SDK failure
        // code.
        override fun onException(exception: Throwable?) {
            Log.d("teaIM", "plugin: login exception")
            Log.d("teaIM", "plugin: exception: message=$exception")
            messageChannel.send(
                GsonHolder.jsonOfMessageHolder(
                    ChannelMessageType.LoginResult.value,
                    IMResult(false, -1, null, exception?.message)
                )
            )
        }
    }


    /**
     * One status can produce up to two sends: LOGINED gives a successful LoginResult and then an
     * IMLineStatus event, while a status that will not auto-login gives a failed LoginResult and
     * then an IMLineStatus event.
     */
    private val onlineStatusObserver = Observer<StatusCode> { status ->
        Log.d("teaIM", "nativeOnlineStatus=" + status.value)
        if (status.wontAutoLogin()) {
            messageChannel.send(
                GsonHolder.jsonOfMessageHolder(
                    ChannelMessageType.LoginResult.value,
                    IMResult(false, status.value, appLoginInfo, status.desc)
                )
            )
        }
        if (status == StatusCode.LOGINED) {
            messageChannel.send(
                GsonHolder.jsonOfMessageHolder(
                    ChannelMessageType.LoginResult.value,
                    IMResult(true, status.value, appLoginInfo, null)
                )
            )
        }
        // Sent for every status, always with the success flag false; Dart must read the status
        // code instead.
        messageChannel.send(
            GsonHolder.jsonOfMessageHolder(
                ChannelMessageType.IMLineStatus.value,
                IMResult(false, status.value, appLoginInfo, status.desc)
            )
        )
    }
}
