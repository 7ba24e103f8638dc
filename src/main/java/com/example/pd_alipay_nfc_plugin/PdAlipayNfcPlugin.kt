/*
 * Exposes Alipay BPaaS NFC services to Flutter through the method channel pd_alipay_nfc_plugin.
 * onMethodCall routes each method name to a handler and answers unknown names with notImplemented.
 * Every handler reads its arguments, fills a Bundle marked with the nfc executor, calls the
 * BPaaSApi singleton and replies from that call's onResponse callback, so the Flutter result
 * arrives asynchronously. The show, init-and-show and close handlers share parseResponse to turn a
 * response into a map, while the init and device-info handlers build their own. The application
 * context saved on attach is passed to the calls that initialize the SDK.
 */
package com.example.pd_alipay_nfc_plugin

import android.content.Context
import android.os.Bundle

import com.alipay.iot.bpaas.api.BPaaSApi
import com.alipay.iot.bpaas.api.service.BPaaSCallback
import com.alipay.iot.bpaas.api.service.BPaaSResponse

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import org.json.JSONObject

/** PdAlipayNfcPlugin */
class PdAlipayNfcPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel : MethodChannel
  private lateinit var context: Context

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pd_alipay_nfc_plugin")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "initBPaaSApi" -> onInitCall(call,result)
      "showMemberPay" -> onShowMemberPay(call, result)
      "initAndShowMemberPay" -> initAndShowMemberPay(call, result)
      "closeMemberPay" -> onCloseMemberPay(call, result)
      "alipayDeviceInfo" -> onAlipayDeviceInfo(call, result)
      else -> result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  fun onInitCall(call: MethodCall,result: Result){
    // The catch only covers errors thrown while building and issuing the call; exceptions thrown
    // later inside the callbacks are not caught by it.
    try {
      val appId = call.argument<String>("appId")
      val extInfo = call.argument<Map<Any, Any>>("extInfo")
      // storeInfo is read from inside the extInfo map, not from the top-level arguments as in
      // initAndShowMemberPay. A missing extInfo or a non-map value yields null.
      val storeInfo = extInfo?.get("storeInfo") as? Map<*, *>
      val bundle = Bundle()
      bundle.putString("bpaasExecutor", "nfc")
      bundle.putBoolean("__bpaas_disable_ipc_call__", true)

      // Empty or missing store info leaves the storeInfo key out of the bundle. Otherwise the map
      // is sent as a JSON string, e.g. {name=A} becomes {"name":"A"}.
      if (storeInfo != null && storeInfo.isNotEmpty()) {
        val storeInfoJson = JSONObject(storeInfo)
        bundle.putString("storeInfo", storeInfoJson.toString())
      }

      val bPaaSApi: BPaaSApi = BPaaSApi.getInstance()
      // 调用 initV2 方法
      bPaaSApi.initV2(context, appId, "*", bundle, object : BPaaSCallback {
        override fun onResponse(bPaasResponse: BPaaSResponse?) {
          if (bPaasResponse == null) {
            // 处理 null 响应
            result.success(null)
            return
          }
          // 安全获取嵌套字段
          val resultBundle =
            bPaasResponse.result?.getBundle("result")
          // Two layers of defaulting apply. A result bundle without the key gives 0 here, and a
          // missing result bundle gives null, which the map below also turns into 0. deviceModel
          // follows the same pattern with an empty string.
          val connecterStatus = resultBundle?.let {
            if (it.containsKey("NConnecterStatus")) {
              it.getInt("NConnecterStatus")
            } else {
              0 // 默认值
            }
          }
          val deviceModel = resultBundle?.let {
            if (it.containsKey("NDeviceModel")) {
              it.getString("NDeviceModel")
            } else {
              "" // 默认值
            }
          }
          // 安全判空并构建结果
          val data = mapOf(
            "code" to bPaasResponse.code,
            "subCode" to bPaasResponse.subCode,
            "subMsg" to bPaasResponse.subMsg,
            "result" to mapOf(
              "connecterStatus" to (connecterStatus ?: 0),
              "deviceModel" to (deviceModel ?: "")
            )
          )
          result.success(data)
        }

        // Events are only printed; the Flutter result is completed solely in onResponse.
        override fun onEvent(eventId: String?, data: String?, extInfo: Bundle?) {
          print("BPaaSApi init onEvent  eventId: $eventId, data: $data, extInfo")
        }
      })
    } catch (e: Exception) {
      // 处理异常
      result.error("-1000",e.message,e)
    }
  }


  fun onShowMemberPay(call: MethodCall,result: Result){
    // bundle 字段
    try {
      val appId = call.argument<String>("appId")
      val amount = call.argument<String>("amount")
      val providerId = call.argument<String>("providerId")
      val agAppId = call.argument<String>("agAppId")
      val templateId = call.argument<String>("templateId")
      val callbackType = call.argument<String>("callbackType")
      val bundle = Bundle()
      bundle.putString("bpaasExecutor", "nfc");
      bundle.putString("page", "opencardpay");
      bundle.putString("operateType", "show");
      // The outer appId addresses the service call, while agAppId travels inside params under the
      // key appId. A null argument leaves its key out, since org.json's put removes the name on a
      // null value.
      val params = JSONObject();
      params.put("amount", amount);
      params.put("providerId", providerId);
      params.put("appId", agAppId);
      params.put("templateId", templateId);
      params.put("callbackType", callbackType);
      bundle.putString("params", params.toString());

      // Unlike initAndShowMemberPay, this passes no context, no IPC flag and no store info; it
      // asks the BPaaSCashier service for operateType show.
      BPaaSApi.getInstance().startBPaaSService(appId, "BPaaSCashier", bundle, object: BPaaSCallback{
        override fun onResponse(bPaasResponse: BPaaSResponse?) {
          // 解析返回的 result Bundle
          val responseData = parseResponse(bPaasResponse)
          result.success(responseData)
        }

        override fun onEvent(eventId: String?, data: String?, extInfo: Bundle?) {
          print("BPaaSApi onCloseMemberPay onEvent  eventId: $eventId, data: $data, extInfo")
        }
      })
    } catch (e: Exception){
      // 处理异常
      result.error("-1000",e.message,e)
    }
  }



  fun initAndShowMemberPay(call: MethodCall,result: Result){
    // bundle 字段
    try {
      val appId = call.argument<String>("appId")
      val amount = call.argument<String>("amount")
      val providerId = call.argument<String>("providerId")
      val agAppId = call.argument<String>("agAppId")
      val templateId = call.argument<String>("templateId")
      val callbackType = call.argument<String>("callbackType")
      // storeInfo comes straight from the arguments here, whereas onInitCall digs it out of
      // extInfo.
      val storeInfo = call.argument<Map<Any, Any>>("storeInfo")
      val bundle = Bundle()
      bundle.putString("bpaasExecutor", "nfc");
      bundle.putBoolean("__bpaas_disable_ipc_call__", true)
      bundle.putString("page", "opencardpay");
      bundle.putString("operateType", "show");
      val params = JSONObject();
      params.put("amount", amount);
      params.put("providerId", providerId);
      params.put("appId", agAppId);
      params.put("templateId", templateId);
      params.put("callbackType", callbackType);
      bundle.putString("params", params.toString());

      // 配置 storeInfo
      if (storeInfo != null && storeInfo.isNotEmpty()) {
        val storeInfoJson = JSONObject(storeInfo)
        bundle.putString("storeInfo", storeInfoJson.toString())
      }

      // Initializes and shows in one call for the BPaaSNfcMemberPay service, passing the
      // application context and the same * value that initV2 receives.
      BPaaSApi.getInstance().startAndInitBPaaSService(context,appId, "*","BPaaSNfcMemberPay", bundle, object: BPaaSCallback{
        override fun onResponse(bPaasResponse: BPaaSResponse?) {
          // 解析返回的 result Bundle
          val responseData = parseResponse(bPaasResponse)
          result.success(responseData)
        }

        override fun onEvent(eventId: String?, data: String?, extInfo: Bundle?) {
          print("BPaaSApi onCloseMemberPay onEvent  eventId: $eventId, data: $data, extInfo")
        }
      })
    } catch (e: Exception){
      // 处理异常
      result.error("-1000",e.message,e)
    }
  }


  /**
   * 统一处理 BPaaSResponse 的解析逻辑
   */
  fun parseResponse(bPaasResponse: BPaaSResponse?): Map<String, Any?>? {
    // A null response becomes a null reply to Flutter, not an error.
    if (bPaasResponse == null) {
      return null
    }
    val resultBundle = bPaasResponse.result?.getBundle("result")
    val extInfo = resultBundle?.getString("extInfo")
    var extInfoMap: Map<String, Any?>? = null
    // extInfo is a JSON string. Fields missing from it get optInt's 0 or optString's empty string,
    // except openResult, which defaults to -1. For example, {"code":1,"openId":"x"} gives code 1,
    // openId x, openResult -1 and empty strings elsewhere.
    if (!extInfo.isNullOrEmpty()) {
      // Malformed JSON is only printed, so extInfo stays null in the returned map rather than
      // failing the call.
      try {
        val json = JSONObject(extInfo)
        extInfoMap = buildMap {
          put("code", json.optInt("code"))
          put("cardCode", json.optString("cardCode"))
          put("barCode", json.optString("barCode"))
          put("alipayUid", json.optString("alipayUid"))
          put("openId", json.optString("openId"))
          put("openResult", json.optInt("openResult", -1))
          put("loginType", json.optString("loginType"))
          put("cardExtInfo", json.optString("cardExtInfo"))
        }
      } catch (e: Exception) {
        print("parseResponse JSON解析失败: $e")
      }
    }
    // code, subCode and subMsg are present even when extInfo is absent or could not be parsed.
    return mapOf(
      "code" to (bPaasResponse.code),
      "subCode" to bPaasResponse.subCode,
      "subMsg" to bPaasResponse.subMsg,
      "extInfo" to extInfoMap
    )
  }
  /**
   * 关闭代收弹窗
   */
  fun onCloseMemberPay(call: MethodCall,result: Result){
    // bundle 字段
    try {
      val appId = call.argument<String>("appId")
      val bundle = Bundle()
      bundle.putString("bpaasExecutor", "nfc");
      bundle.putString("page", "opencardpay");
      // Same service and page as onShowMemberPay, but with operateType pop rather than show and no
      // params.
      bundle.putString("operateType", "pop");
      BPaaSApi.getInstance().startBPaaSService(appId, "BPaaSCashier", bundle, object: BPaaSCallback{
        override fun onResponse(bPaasResponse: BPaaSResponse?) {
          // 解析返回的 result Bundle
          val responseData = parseResponse(bPaasResponse)
          result.success(responseData)
        }

        override fun onEvent(eventId: String?, data: String?, extInfo: Bundle?) {
          print("BPaaSApi onCloseMemberPay onEvent  eventId: $eventId, data: $data, extInfo")
        }
      })
    } catch (e: Exception){
      // 处理异常
      result.error("-1000",e.message,e)
    }
  }


  fun onAlipayDeviceInfo(call: MethodCall, result: Result) {
    // Unlike the other handlers, a setup exception here is reported as a successful reply with
    // code -1000 and the message in subMsg. Dart therefore sees it in the code field rather than
    // as a PlatformException.
    try {
      val appId = call.argument<String>("appId")
      val bundle = Bundle()
      bundle.putString("bpaasExecutor", "nfc")

      BPaaSApi.getInstance().startBPaaSService(appId, "BPasSDeviceInfo", bundle, object: BPaaSCallback{
        override fun onResponse(bPaasResponse: BPaaSResponse?) {
          if (bPaasResponse == null) {
            // 处理 null 响应
            result.success(null)
            return
          }
          // 安全获取嵌套字段
          val resultBundle =
            bPaasResponse.result?.getBundle("result")
          val sn = resultBundle?.getString("sn")
          val smileVersion = resultBundle?.getString("smileVersion")
          // Only non-empty values are kept. For example, sn "A1" with an empty smileVersion gives
          // {sn=A1}; if neither value survives, deviceInfo is sent as null.
          val deviceInfo = mutableMapOf<String, Any?>().apply {
            if (!sn.isNullOrEmpty()) {
              put("sn", sn)
            }
            if (!smileVersion.isNullOrEmpty()) {
              put("smileVersion", smileVersion)
            }
          }
          // 构建最终返回值
          val data = mapOf(
            "code" to (bPaasResponse.code),
            "subCode" to bPaasResponse.subCode,
            "subMsg" to bPaasResponse.subMsg,
            "deviceInfo" to (if (deviceInfo.isNotEmpty()) deviceInfo else null)
          )
          result.success(data)
        }

        override fun onEvent(eventId: String?, data: String?, extInfo: Bundle?) {
          print("BPaaSApi BPasSDeviceInfo onEvent  eventId: $eventId, data: $data, extInfo")
        }
      })
    } catch (e: Exception) {
      // 处理异常
      result.success(mapOf("code" to -1000,"subCode" to "Error", "subMsg" to e.message))
    }
  }

}
