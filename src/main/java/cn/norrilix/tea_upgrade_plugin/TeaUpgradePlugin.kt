/*
 * Exposes a Flutter method channel that lets Dart install an APK from a given path, plus a
 * platform version query. installApk stores the path in apkPath and calls update. update installs
 * at once below Android 8.0, or when the app may already request package installs; otherwise
 * checkPermission opens this app's unknown-sources settings page for a result. When that page
 * returns RESULT_OK, onActivityResult checks the permission again and either installs from the
 * same apkPath or shows a toast. UpdateUtil.installApp does the install itself, using whichever
 * activity was last attached.
 */
package cn.norrilix.tea_upgrade_plugin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugin.common.PluginRegistry.Registrar
import java.io.File

/** TeaUpgradePlugin */
public class TeaUpgradePlugin: FlutterPlugin, MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener{
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel: MethodChannel
  /**
   * Set in onAttachedToActivity (or by registerWith on the v1 path). installApk must arrive after
   * that, because update, checkPermission and onActivityResult all read it.
   */
  private lateinit var activity: Activity
  /**
   * Written by every installApk call and read again in onActivityResult, so a newer call made
   * while the settings page is open changes which file gets installed.
   */
  private lateinit var apkPath:String
  /**
   * Tags the settings-page launch so that onActivityResult handles only its own result.
   */
  private val REQUEST_PERMISSION_CODE = 100001
  /**
   * Kept only so onDetachedFromActivity can remove the result listener; activity itself is not
   * cleared there.
   */
  private var activityBinding: ActivityPluginBinding? = null
  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "tea_upgrade_plugin")
    channel.setMethodCallHandler(this)


  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    when {
      call.method == "installApk" -> {
        // The cast is unchecked; if the key filePatch is absent, get returns null and toString
        // turns it into the path "null".
        var arguments  = call.arguments as Map<String, String>
        apkPath =  arguments.get("filePatch").toString()
        update()
        // Replies as soon as update returns, before any install or settings page finishes, so Dart
        // receives no outcome.
        result.success(null)
      }
      call.method == "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }
      else -> {
        result.notImplemented()
      }
    }
  }




  companion object {
    @JvmStatic
    fun registerWith(registrar: Registrar) {
      val channel = MethodChannel(registrar.messenger(), "tea_upgrade_plugin")
      val plugin = TeaUpgradePlugin()
      registrar.activity()?.let { plugin.activity = it }
      registrar.addActivityResultListener(plugin)
      channel.setMethodCallHandler(plugin)
    }
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    binding.addActivityResultListener(this)
    activityBinding = binding
    activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // Adds the listener to the new binding and points activity at the new Activity.
    onAttachedToActivity(binding)
  }

  override fun onDetachedFromActivity() {
    activityBinding?.removeActivityResultListener(this)
    activityBinding = null
  }
  fun update() {
    // Below API 26 there is no per-app install permission to check, so the install starts
    // directly.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
      UpdateUtil.installApp(activity, File(apkPath))
    }else{
      //检查安装权限，针对Android 8.0以上
      if(activity.packageManager.canRequestPackageInstalls()){
        UpdateUtil.installApp(activity, File(apkPath))
      }else{
        //没有安装权限，引导用户打开安装未知来源应用的权限
        checkPermission()
      }
    }
  }
  fun checkPermission(){
    //打开本应用的安装未知来源应用权限设置页
    val uri: Uri = Uri.parse("package:${activity.packageName}")
    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,uri)
    // Launched for a result so that the return from settings reaches onActivityResult through the
    // registered listener.
    activity.startActivityForResult(intent,REQUEST_PERMISSION_CODE)
  }
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    //成功打开安装权限回调
    if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_PERMISSION_CODE) {
      // Checked again because the permission, not the result code, decides whether the install can
      // go ahead.
      if (activity.packageManager.canRequestPackageInstalls()) {
        UpdateUtil.installApp(activity, File(apkPath))
      } else {
        Toast.makeText(activity, "安装失败，请前往设置中打开安装权限", Toast.LENGTH_LONG).show();
      }
      return true
    }
    return false;
  }
}
