/*
 * Bridges a native library and Java services. The native side calls the static wrapper and
 * J-suffixed methods to reach configuration, token requests, RPC setup, event collection, logging,
 * cache clearing and sampled content checks, and Java callers reach native code through the
 * declared native methods. The singleton's constructor stores the Context in a static field, runs
 * IoTInitializer, then calls setExportClass, so getInstance must run before any static method that
 * reads mContext. Token data travels both ways: initWrap requests a token and passes the result
 * back through pushTokenToNative, while callbackTokenWrap turns native JSON into a SecToken for
 * the registered listener.
 */
package com.alipay.deviceid.apdid.javani;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollBizType;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollServiceFactory;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.deviceid.apdid.ApdidPluginsMgr;
import com.alipay.deviceid.apdid.IoTClient;
import com.alipay.deviceid.apdid.client.ApdidTokenClient;
import com.alipay.deviceid.apdid.collector.DeviceInfo2;
import com.alipay.deviceid.apdid.config.MemoryConfig;
import com.alipay.deviceid.apdid.patch.merge.ApdidPatch;
import com.alipay.deviceid.apdid.storage.PrefStore;
import com.alipay.deviceid.apdid.network.service.impl.RpcService;
import com.alipay.deviceid.apdid.network.tool.RpcConf;
import com.alipay.deviceid.edge.contentsecurity.SecurityInitializer;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="api", BundleName="iotsdk-main-secure", Product="IoTSDK-Core", Level="framework")
public class IoTExport {

  /**
   * Shared by every static wrapper and null until the first getInstance call; clearCacheWrap,
   * getPathJ and delRiskNetCache check for that null and skip their work or fall back.
   */
  private static Context mContext;
  /**
   * Set through setListener; callbackTokenWrap delivers parsed tokens here and drops them while it
   * is null.
   */
  private static IoTClient.TokenListener mListener;
  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a partly
   * constructed instance.
   */
  private static volatile IoTExport mInstance;

  private IoTExport(Context context) {
    mContext = context;
    IoTInitializer.getInstance(context).init();
    setExportClass();
  }

  /**
   * Only the Context from the first call is kept; later calls ignore their argument and return the
   * existing instance.
   */
  public static IoTExport getInstance(Context context) {
    if (mInstance == null) {
      synchronized (IoTExport.class) {
        if (mInstance == null) {
          mInstance = new IoTExport(context);
        }
      }
    }
    return mInstance;
  }

  public native String getHardToken();

  public void setListener(IoTClient.TokenListener listener) {
    mListener = listener;
  }

  /**
   * The host index is stored before the host is read, so both the log line and initRpc use the
   * host that this index selects.
   */
  public static void initNetworkWrap(int index, String mdapAppId, String mdapAppVersion, String rpcAppId, String rpcPackageName) {
    RpcConf rpcConf = RpcConf.getInstance();
    rpcConf.hostIndex = index;
    Logger.i("envMode id:%d, host:%s", index, rpcConf.getHost().host);
    final RpcService rpcService = RpcService.getInstance(mContext);
    rpcService.init(mdapAppId, mdapAppVersion, rpcAppId, rpcPackageName);
    rpcService.initRpc(rpcConf.getHost());
    rpcService.initMdap("", null);
  }

  /**
   * A parse failure of jsonConfig is only logged, so the secret id and key are then read from
   * whatever option MemoryConfig already held. The option is serialized and reparsed into a string
   * map and sent with the secret id and key in the token request.
   */
  public static void initWrap(String jsonConfig, long cPtr, final long jd) {
    Logger.d("pointer: " + cPtr);
    MemoryConfig localMemoryConfig = MemoryConfig.getInstance();
    try {
      localMemoryConfig.option = JSON.parseObject(jsonConfig, MemoryConfig.Option.class);
    } catch (Exception e) {
      Logger.e(e);
    }
    String secretId = localMemoryConfig.option.secretId;
    String secretKey = localMemoryConfig.option.secretKey;
    Logger.d("secretId: " + secretId);
    // A final copy of cPtr lets the anonymous callback capture it; it and jd reach
    // pushTokenToNative unchanged.
    final long cc = cPtr;
    ApdidTokenClient.getOrCreate(mContext).requestToken(secretId,
        secretKey,
        JSON.parseObject(JSON.toJSONString(localMemoryConfig.option), new TypeReference<HashMap<String, String>>() { }),
        new ApdidTokenClient.TokenCallback() {
          @Override
          public final void onResult(ApdidTokenClient.TokenResult tokenResult) {
            Logger.d("token: " + tokenResult.token + ", code: " + tokenResult.code);
            IoTExport.getInstance(mContext).pushTokenToNative(tokenResult.token, tokenResult.code, cc, jd);
          }
        });
  }

  public static String getTokenWrap() {
    // Posts the immediate task before reading the token, then joins code and token with a colon,
    // e.g. code 0 and token abc give "0:abc".
    ApdidTokenClient.getOrCreate(mContext).attackTask.postImmediateTask();
    ApdidTokenClient.TokenResult tokenResult = ApdidTokenClient.getOrCreate(mContext).getToken();
    return tokenResult.code + ":" + tokenResult.token;
  }

  /**
   * Expects JSON with an integer code and optional desc and atoken. Malformed JSON or a missing
   * code still reaches the listener, as a SecToken with the fixed error code, the message "parse
   * json error" and an empty token.
   */
  public static void callbackTokenWrap(String token) {
    Logger.printJson("secToken: ", token);
    if (mListener == null) {
      Logger.d("Java Token Listener is null: ");
      return;
    }
    try {
      JSONObject rpcJson = new JSONObject(token);
      int code = rpcJson.getInt("code");
      String desc = StringTool.getValue(rpcJson, "desc");
      String atoken = StringTool.getValue(rpcJson, "atoken");
      mListener.onResult(new IoTClient.SecToken(code, desc, atoken));
    } catch (JSONException e) {
      Logger.e(e);
      mListener.onResult(new IoTClient.SecToken(-2097151657, "parse json error", ""));
    }
  }

  /**
   * Each top-level key of jsonTxt becomes one CollPair with its value read as a string. OS and
   * OS_VERSION pairs are appended last, and the array is written as a BEHAVIOR record.
   */
  public static void regMdapWrap(String bizCode, String eventCode, String jsonTxt) {
    try {
      ArrayList<CollPair> list = new ArrayList();
      JSONObject json = new JSONObject(jsonTxt);
      Iterator<String> iterator = json.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = json.getString(key);
        CollPair collPair = new CollPair();
        collPair.key = key;
        collPair.val = value;
        list.add(collPair);
      }

      CollPair pair2 = new CollPair();
      pair2.key = "OS";
      pair2.val = DeviceInfo2.getInstance().getPlatform();
      list.add(pair2);

      CollPair pair3 = new CollPair();
      pair3.key = "OS_VERSION";
      pair3.val = DeviceInfo2.getInstance().getOsVersion();
      list.add(pair3);

      CollPair[] pairs = list.toArray(new CollPair[list.size()]);
      CollServiceFactory.getInstance().collWritePairs(CollBizType.BEHAVIOR, bizCode, eventCode, pairs);
    } catch (Throwable t) {
      Logger.e(t);
    }
    ApdidPluginsMgr.getInstance().handleMdapEvent(bizCode, eventCode, jsonTxt);
  }

  public static void regLogcatWrap(int level, String tag, String msg) {
    try {
      // Levels outside 0 to 4 fall to the default branch and log as verbose, the same as level 0.
      switch (level) {
        default:
          LogUtil.verbose(tag, msg);
          break;
        case LOG_LEVEL_VERBOSE:
          LogUtil.verbose(tag, msg);
          break;
        case LOG_LEVEL_DEBUG:
          LogUtil.debug(tag, msg);
          break;
        case LOG_LEVEL_INFO:
          LogUtil.info(tag, msg);
          break;
        case LOG_LEVEL_WARN:
          LogUtil.warn(tag, msg);
          break;
        case LOG_LEVEL_ERROR:
          LogUtil.error(tag, msg);
          break;
      }
    } catch (Throwable e) {
      Logger.e(e);
    }
  }

  /**
   * Does nothing before a Context is stored. Otherwise blanks the given service's entries and the
   * public entries in the primary and secondary stores, plus the supno extra. It then deletes
   * three preference XML files under the app's data directory, logging each result and swallowing
   * any exception.
   */
  public static void clearCacheWrap(String service) {
    if (mContext == null) {
      return;
    }
    PrefStore.writePrimary(mContext, service, "");
    PrefStore.writeSecondary(mContext, service, "");
    PrefStore.writeExtra(mContext, "supno", "");
    PrefStore.writePrimary(mContext, "public", "");
    PrefStore.writeSecondary(mContext, "public", "");
    try {
      String[] list = {"alipay_device_id_settings", "alipay_device_id_storage", "alipay_device_id_tags"};
      String pkg = mContext.getPackageName();
      for (String sp : list) {
        File spFile = new File("/data/data/" + pkg + "/shared_prefs", sp + ".xml");
        if (spFile.exists()) {
          boolean ret = spFile.delete();
          Logger.d("delete " + sp + ": " + ret);
        }
      }
    } catch (Exception e) {

    }
  }

  /**
   * The config value is a percentage: 25 gives rate 0.25, so about one call in four starts a
   * background thread that runs text detection. A blank or unparsable value skips the check.
   */
  public static void checkText(final String text) {
    String param = IoTConfig.getContentCheckConfig("iot_sec_text_check_rate");
    if (StringTool.isNotBlank(param)) {
      try {
        double rate = Double.parseDouble(param) * 0.01D;
        if (Math.random() <= rate) {
          new Thread(new Runnable() {
            @Override
            public final void run() {
              SecurityInitializer.getInstance().detect("text_detect", text);
            }
          }).start();
        }
      } catch (Throwable throwable) {

      }
    }
  }

  public native int secInit(String ps);

  public static String getLocalConfig(String key) {
    return IoTConfig.getLocalConfig(key);
  }

  public static void saveLocalConfig(String key, String value) {
    IoTConfig.saveLocalConfig(key, value);
  }

  /**
   * Uses the same percentage sampling as checkText on a separate config key. Returns 0 whether or
   * not detection starts.
   */
  public static int checkPicture(final String pictureId) {
    String param = IoTConfig.getContentCheckConfig("iot_sec_picture_check_rate");
    if (StringTool.isNotBlank(param)) {
      try {
        double rate = Double.parseDouble(param) * 0.01D;
        if (Math.random() <= rate) {
          new Thread(new Runnable() {
            @Override
            public final void run() {
              SecurityInitializer.getInstance().detect("picture_detect", pictureId);
            }
          }).start();
        }
      } catch (Throwable throwable) {
      }
    }
    return 0;
  }

  public static int executeCustomDetect(int pid, String cmd, String trace) {
    return ApdidPluginsMgr.getInstance().executeCustomDetect(pid, cmd, trace);
  }

  public native void secRegLogcat();

  /**
   * Only input 0 is handled: it returns 1 when ADB is enabled and 0 otherwise, and every other
   * input gives -1.
   */
  public static int value_transfer(int value) {
    switch (value) {
      default:
        return -1;
      case 0:
        if (DeviceInfo2.getInstance().isAdbEnabled(mContext)) {
          return 1;
        } else {
          return 0;
        }
    }
  }

  public static native String getDyn1(Context context, int index);

  public static native int scpInitialize(String str1, String str2, byte[] bytes);

  public static native byte[] scpSendEvent(String str1, String str2, byte[] bytes, int index);

  public static native int initializeNative(Context context);

  /**
   * Prefers the app's internal files directory and, without a Context, falls back to the external
   * storage root. Returns an empty string if either lookup throws.
   */
  public static String getPathJ() {
    try {
      if (mContext != null) {
        return mContext.getFilesDir().getAbsolutePath();
      }
      return Environment.getExternalStorageDirectory().getAbsolutePath();
    } catch (Throwable throwable) {
      Logger.e(throwable);
      return "";
    }
  }

  public static native int unzipFile2Folder(String fileName, String unzipFileName);


  public static String getMergeResultJ(int pid, String str1, String str2) {
    return ApdidPatch.getMergeResult(pid, str1, str2);
  }

  /**
   * Calls m2 with the same first argument and an empty string for each of 0, 1 and 2. Skipped
   * while no Context is stored.
   */
  public static void delRiskNetCache() {
    if (mContext != null) {
      getInstance(mContext).m2(0x8, "", 0);
      getInstance(mContext).m2(0x8, "", 1);
      getInstance(mContext).m2(0x8, "", 2);
    }
  }

  public native String secGetToken();

  public native String getBizTid();

  public native String getIothwid();

  public native String getIothwidDetail();

  public native byte[] m3(int index);

  public native byte[] m1(int pid, String key);

  public native String m2(int index, String str, int index2);

  public native void setExportClass();

  public native void pushTokenToNative(String str, int index, long addr1, long addr2);

  public void loadLibrary() {
  }

  /**
   * Level codes matched by regLogcatWrap; any other value logs as verbose.
   */
  private static final int LOG_LEVEL_VERBOSE = 0;
  private static final int LOG_LEVEL_DEBUG = 1;
  private static final int LOG_LEVEL_INFO = 2;
  private static final int LOG_LEVEL_WARN = 3;
  private static final int LOG_LEVEL_ERROR = 4;

}
