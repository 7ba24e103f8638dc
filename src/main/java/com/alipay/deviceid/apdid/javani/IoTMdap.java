/*
 * Builds string maps for security telemetry events and hands each one, with a business type and an
 * event code, to the native flushMdap. Most reports add the same sdkName and sdkVersion entries,
 * and the RPC and Wi-Fi reports also add the stored device token when one exists. The lazily
 * created singleton holds no state of its own, so its methods can be called in any order.
 */
package com.alipay.deviceid.apdid.javani;

import android.content.Context;

import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.config.BehaviorType;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", BundleName="iotsdk-main-secure", Product="IoTSDK-Core", Level="framework")
public class IoTMdap {

  /**
   * Business and event codes passed to flushMdap; onContent and reportTaOTA pass literals equal to
   * BIZ_INFOSEC, BIZ_DTX and EVENT_TA_OTA instead of these constants.
   */
  private static final String BIZTYPE_RPC = "SEC-RPC";
  private static final String BIZTYPE_SCP = "SEC-SCP";
  private static final String BIZTYPE_DYNAMIC = "SEC-DYNAMIC";
  private static final String BIZTYPE_LOCATION = "SEC-LOCATION";
  private static final String BIZTYPE_BEHAVIOR = "SEC-BEHAVIOR";
  private static final String BIZTYPE_MEM_MONITOR = "SEC-MM";
  private static final String BIZ_INFOSEC = "infosec";
  private static final String BIZ_DTX = "DTX";
  private static final String BIZ_SEC_FEATURE = "securityedgefeature";
  private static final String EVENT_DYNAMIC = "DYNAMIC";
  private static final String EVENT_TIMER = "TIMER";
  private static final String EVENT_MEM_MONITOR = "MEM_MONITOR";
  private static final String EVENT_BEHAVIOR = "BEHAVIOR";
  private static final String EVENT_TA_OTA = "taota";
  private static final String EVENT_SCP = "SCP";
  private static final String EVENT_AMAP = "AMAP";
  private static final String EVENT_OPEN_WIFI = "OPEN_WIFI";
  private static final String EVENT_CLOSE_WIFI = "CLOSE_WIFI";

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance.
   */
  private static volatile IoTMdap mInstance;

  private IoTMdap() {
  }

  public static IoTMdap getInstance() {
    if (mInstance == null) {
      synchronized (IoTMdap.class) {
        if (mInstance == null) {
          mInstance = new IoTMdap();
        }
      }
    }
    return mInstance;
  }

  /**
   * Forwards the caller's map as is, without the SDK name and version entries the other reports
   * add.
   */
  public void reportAMapLocation(HashMap<String, String> param) {
    flushMdap(BIZTYPE_LOCATION, EVENT_AMAP, param);
  }

  /**
   * The token is added only when the client has one stored; status records "succeed" or "failed"
   * from the flag.
   */
  public void reportOpenWifi(Context context, boolean success) {
    HashMap<String, String> data = new HashMap<>();
    String apdidToken = ApdidTokenClient.getOrCreate(context).getStoredToken();
    if (apdidToken != null) {
      data.put("apdidToken", apdidToken);
    }
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    if (success) {
      data.put("status", "succeed");
    } else {
      data.put("status", "failed");
    }
    flushMdap(BIZTYPE_LOCATION, EVENT_OPEN_WIFI, data);
  }

  /**
   * Same payload as reportOpenWifi, sent under the close-Wi-Fi event instead.
   */
  public void reportCloseWifi(Context context, boolean success) {
    HashMap<String, String> data = new HashMap<>();
    String apdidToken = ApdidTokenClient.getOrCreate(context).getStoredToken();
    if (apdidToken != null) {
      data.put("apdidToken", apdidToken);
    }
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    if (success) {
      data.put("status", "succeed");
    } else {
      data.put("status", "failed");
    }
    flushMdap(BIZTYPE_LOCATION, EVENT_CLOSE_WIFI, data);
  }

  /**
   * Maps hostname to action, establishType to protocol and detail to log under the SCP type and
   * event.
   */
  public void reportScpResult(String hostname, String establishType, String detail) {
    HashMap<String, String> data = new HashMap<>();
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    data.put("action", hostname);
    data.put("protocol", establishType);
    data.put("log", detail);
    flushMdap(BIZTYPE_SCP, EVENT_SCP, data);
  }

  /**
   * Entries of result are copied after the fixed keys, so a result key such as type or cmd
   * overwrites them. Each key and value is cast to String, so any other type throws
   * ClassCastException.
   */
  public void onDynamicDetect(String code, String subType, String reason, Map result) {
    HashMap<String, String> data = new HashMap<>();
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    data.put("type", code);
    data.put("cmd", subType);
    data.put("trace", reason);
    if (result != null) {
      for (Object o : result.entrySet()) {
        Map.Entry entry = (Map.Entry) o;
        data.put((String) entry.getKey(), (String) entry.getValue());
      }
    }
    flushMdap(BIZTYPE_DYNAMIC, EVENT_DYNAMIC, data);
  }

  /**
   * Note the key mapping: reason is stored as num and result as trace, under the timer event.
   */
  public void onTimerDetect(String subType, String reason, String result) {
    HashMap<String, String> data = new HashMap<>();
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    data.put("num", reason);
    data.put("cmd", subType);
    data.put("trace", result);
    flushMdap(BIZTYPE_DYNAMIC, EVENT_TIMER, data);
  }

  /**
   * The use-case and seed ids come from the BehaviorType, and the report is sent under the
   * memory-monitor type.
   */
  public void onMMError(BehaviorType type, String mmStr) {
    HashMap<String, String> data = new HashMap<>();
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    data.put("ucid", type.getUseCaseID());
    data.put("sid", type.getSeedID());
    data.put("info", mmStr);
    flushMdap(BIZTYPE_MEM_MONITOR, EVENT_MEM_MONITOR, data);
  }

  /**
   * Carries the same ids as onMMError plus the action as tag, under the behavior type and event.
   */
  public void onMdapFull(BehaviorType key, String action, String logBuffer) {
    HashMap<String, String> data = new HashMap<>();
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    data.put("ucid", key.getUseCaseID());
    data.put("sid", key.getSeedID());
    data.put("tag", action);
    data.put("info", logBuffer);
    flushMdap(BIZTYPE_BEHAVIOR, EVENT_BEHAVIOR, data);
  }

  /**
   * actionRatio is a percentage: 5.0 gives a threshold of 0.05, so about one call in twenty is
   * sent and the rest are dropped.
   */
  public void onMdapFew(BehaviorType behavior, double actionRatio, Map<String, String> logBuffer, String entrance) {
    if (Math.random() < actionRatio / 100.0D) {
      HashMap<String, String> data = new HashMap<>();
      // The caller's entries go in first, so the fixed keys below override any entries with the
      // same name.
      data.putAll(logBuffer);
      data.put("sdkName", "apdid-sdk-token-base");
      data.put("sdkVersion", "2.5.0.20250429180854");
      data.put("ucid", behavior.getUseCaseID());
      data.put("sid", behavior.getSeedID());
      data.put("comment", entrance);
      flushMdap(BIZ_SEC_FEATURE, EVENT_BEHAVIOR, data);
    }
  }

  /**
   * The interface name serves as the event code. Status and delay are sent as decimal strings,
   * e.g. 200 and 35 become "200" and "35".
   */
  public void reportRPC(Context context, String interfaceName, int status, long delay) {
    HashMap<String, String> data = new HashMap<>();
    String apdidToken = ApdidTokenClient.getOrCreate(context).getStoredToken();
    if (apdidToken != null) {
      data.put("apdidToken", apdidToken);
    }
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    data.put("errCode", String.valueOf(status));
    data.put("costTime", String.valueOf(delay));
    flushMdap(BIZTYPE_RPC, interfaceName, data);
  }

  /**
   * Sends only the caller's metadata, with none of the fixed SDK entries.
   */
  public void onContent(Map<String, String> metaInfo) {
    HashMap<String, String> data = new HashMap<>();
    data.putAll(metaInfo);
    flushMdap("infosec", "10091", data);
  }

  /**
   * Reports a package update task with its id, state and from/to versions, under the DTX business
   * and taota event.
   */
  public void reportTaOTA(Context context, String taskId, String state, String pkgName, String oldVersion, String newVersion) {
    HashMap<String, String> data = new HashMap<>();
    data.put("sdkName", "apdid-sdk-token-base");
    data.put("sdkVersion", "2.5.0.20250429180854");
    data.put("taskId", taskId);
    data.put("status", state);
    data.put("packageName", pkgName);
    data.put("fromVersion", oldVersion);
    data.put("toVersion", newVersion);
    flushMdap("DTX", "taota", data);
  }

  /**
   * Native sink that receives every report built in this class.
   */
  public native void flushMdap(String bizCode, String eventCode, HashMap<String, String> datas);

}
