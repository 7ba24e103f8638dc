/*
 * Static bridge from the service to the native collection library. Most entry points first ask
 * BifrostLoadLibraryCheck to load the native code, sanitize strings so commas and line breaks
 * cannot split the comma-separated record, then call CollNativeJni; any Throwable is logged and
 * swallowed, so callers see no failure. Events take the longest path: identifiers are filtered,
 * the public and extension maps are flattened by formatParams into key=value^key=value text, the
 * combined size is checked, and only then is the native write made.
 */
package com.alipay.android.iot.iotsdk.transport.coll.biz;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLoadLibraryCheck;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollBizType;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.android.iot.iotsdk.transport.coll.api.IoTEvent;
import com.alipay.android.iot.iotsdk.transport.coll.jni.CollNativeJni;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Field;
import java.util.Map;

/*
 * iot coll transport
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class Collection {

    private final static String TAG = "Collection";
    /**
     * Separator between record fields; every sanitized string has it replaced by a space so user
     * text cannot add fields.
     */
    private final static char LOG_GAP = ',';
    /**
     * Joins key=value pairs inside one parameter string; removed from keys and values for the same
     * reason.
     */
    private final static char EXT_PARAM_GAP = '^';

    /*
     * 初始化采集
     *
     * @param cfg 采集初始化配置项
     */
    public static void Init(CollCfg cfg) {
        try {
            // load lib
            BifrostLoadLibraryCheck.loadLibraryProtect();

            // Filtering happens before the native call so native code only receives sanitized
            // identifiers; a null cfg throws here and lands in the catch below.
            checkCfg(cfg);
            CollNativeJni.nativeCollInit(cfg);
        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    /**
     * Rewrites each non-empty identifier field of cfg in place through filterChar and returns the
     * same object, so the caller's config is changed too. Example: an sn of "A,B\nC" becomes "A
     * B###C".
     */
    public static CollCfg checkCfg(CollCfg cfg) {
        if (cfg.productKey != null && !cfg.productKey.isEmpty()) {
          cfg.productKey = filterChar(cfg.productKey);
        }
        if (cfg.productId != null && !cfg.productId.isEmpty()) {
          cfg.productId = filterChar(cfg.productId);
        }
        if (cfg.globalParams != null && !cfg.globalParams.isEmpty()) {
          cfg.globalParams = filterChar(cfg.globalParams);
        }
        if (cfg.bizTid != null && !cfg.bizTid.isEmpty()) {
          cfg.bizTid = filterChar(cfg.bizTid);
        }
        if (cfg.sn != null && !cfg.sn.isEmpty()) {
            cfg.sn = filterChar(cfg.sn);
        }
        return cfg;
    }

    public static void SetCfg(CollCfg cfg) {
        try {
            // load lib
            BifrostLoadLibraryCheck.loadLibraryProtect();

            checkCfg(cfg);
            CollNativeJni.nativeSetCfg(cfg);
        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    public static void Exit() {
        try {
            // load lib
            BifrostLoadLibraryCheck.loadLibraryProtect();

            CollNativeJni.nativeCollExit();
        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    /*
     * 单点数据采集
     *
     * @param biz 采集对应的业务类型
     * @param event 事件ID
     * @param paramList 采集的数据
     */
    public static void CollWrite(CollBizType biz, String event,
                                 String paramList, String aliuid) {
        try {
            // load lib
            BifrostLoadLibraryCheck.loadLibraryProtect();

            CollNativeJni.nativeCollWrite(biz.getBizType(), event, paramList, aliuid);
        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    /*
     * 单点数据采集
     *
     * @param biz 采集对应的业务类型
     * @param event 事件ID
     * @param paramList 采集的数据，CollPair数组
     */
    public static void CollWritePairs(CollBizType biz, String event,
                                      String aliuid, CollPair[] paramList) {
        try {
            // load lib
            BifrostLoadLibraryCheck.loadLibraryProtect();

            CollNativeJni.nativeCollWritePairs(biz.getBizType(), event, aliuid, paramList);
        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    /**
     * 根据对象生成采集数据
     *
     * @param biz 采集对应的业务类型
     * @param event 事件ID
     */
    public static void CollWriteObj(CollBizType biz, String event,
                                    String aliuid, Object obj) {
        try {
            // load lib
            BifrostLoadLibraryCheck.loadLibraryProtect();

            StringBuilder sb = new StringBuilder();

            // Only fields declared by the object's own runtime class are read; inherited fields
            // are not included.
            Class objClass = obj.getClass();
            Field[] fields = objClass.getDeclaredFields();
            for (Field field : fields) {
                try {
                    // Names containing "$change" or "serialVersionUID" are left out. Each other
                    // field adds name=value^; a field whose value is null or cannot be read
                    // reflectively throws here, is logged, and the loop goes on with the rest.
                    if (!(field.getName().contains("$change") || field.getName().contains("serialVersionUID"))) {
                        sb.append(field.getName()).append("=")
                          .append(field.get(obj).toString()).append(EXT_PARAM_GAP);
                    }
                } catch (Throwable t) {
                    LogUtil.error(TAG, "[WriteObj] Exception: " + t.getClass());
                }
            }
            // Trims the trailing '^' of the last pair, so fields a=1 and b=x turn "a=1^b=x^" into
            // "a=1^b=x". When no field could be written nothing is sent.
            if (sb.length() > 0) {
                String p = sb.substring(0, sb.length() - 1);
                CollNativeJni.nativeCollWrite(biz.getBizType(), event, aliuid, p);
            }

        } catch (Throwable e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    /*
     * 立即上传所有采集数据
     */
    public static void CollFlush() {
        // Unlike the other entry points this neither calls the library loader nor catches errors,
        // so a failure in the native call reaches the caller.
        CollNativeJni.nativeCollFlush();
    }

    /**
     * 事件采集
     */
    public static void collWriteEvent(IoTEvent event) {
        try {
            // Only non-empty identifiers are filtered; null stays null for the native call.
            if (event.appId != null && !event.appId.isEmpty()) {
              event.appId = filterChar(event.appId);
            }
            if (event.abtestId != null && !event.abtestId.isEmpty()) {
              event.abtestId = filterChar(event.abtestId);
            }

            String paramsPublic = null;
            // Defaults: a missing public map is sent as null, a missing extension map as "-".
            String paramsExt = "-";
            int sizeTotal = 0;
            StringBuilder sb = Collection.formatParams(event.getPubicParams());
            if (sb != null && sb.length() != 0) {
                paramsPublic = sb.toString();
                sizeTotal += paramsPublic.length();
            }
            sb = Collection.formatParams(event.getExtParams());
            if (sb != null && sb.length() != 0) {
                paramsExt = sb.toString();
                sizeTotal += paramsExt.length();
            }

            // 长度判断
            if (sizeTotal > 16 * 1024) {
                LogUtil.error(TAG, "length to long,biz=" + event.bizType
                  + ",eventid=" + event.eventId + ",len=" + sizeTotal);
                return;
            }

            // The logger level goes over as decimal text, so level 2 is sent as "2".
            CollNativeJni.nativeCollWriteEvent(event.bizType,
              event.eventId, event.abtestId,
              event.appId, event.resolution,
              Integer.toString(event.loggerLevel),
              paramsPublic, paramsExt);

        } catch (Throwable e) {
            // Errors on this path go to the Android log directly, not through LogUtil.
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 将参数拼接为 key=value^key=value 形式，为空时返回 null
     */
    private static StringBuilder formatParams(Map<String, String> trackProperties) {
        // Null or empty maps return null, which collWriteEvent treats the same as an empty result.
        if (trackProperties == null || trackProperties.size() == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        try {
            // True until the first pair is written, so '^' appears only between pairs and never
            // before the first.
            boolean f = true;
            for (Map.Entry<String, String> e : trackProperties.entrySet()) {
                String k = e.getKey();
                String v = e.getValue();
                if (v == null) {
                  v = "";
                }
                // Null keys are skipped; null values were already turned into "", so such entries
                // are still written as "key=".
                if (k == null || v == null) {
                    continue;
                }

                // 过滤特殊字符，一些规则
                // 1、直接把逗号转换为空格
                // 2、回车换行统一处理
                v = filterChar(v);

                if (f) {
                    f = false;
                } else {
                    sb.append(Collection.EXT_PARAM_GAP);
                }
                // Keys lose ',', '^' and '=' so each pair splits at exactly one '='; values keep
                // '=' but lose ',' and '^'. Example: key "a=b" with value "x,y^z" gives "a b=x y
                // z", and two pairs join as "k1=v1^k2=v2".
                k = k.replace(Collection.LOG_GAP, ' ')
                  .replace(Collection.EXT_PARAM_GAP, ' ')
                  .replace('=',' ');
                v = v.replace(Collection.LOG_GAP, ' ')
                  .replace(Collection.EXT_PARAM_GAP, ' ');
                sb.append(k).append('=').append(v);
            }
        } catch (Exception e) {
            // An exception during iteration is logged and the pairs built so far are still
            // returned.
            Log.e(TAG, e.toString());
        }

        // If every key was null the builder is empty, and the caller's length check treats it as
        // absent.
        return sb;
    }

    private static String filterChar(String s) {
      // Null and empty strings come back unchanged. "\r\n" is replaced before the lone "\n" and
      // "\r" so a CRLF break becomes one "###", not two: "a,b\r\nc" becomes "a b###c".
      return !TextUtils.isEmpty(s) ?
              s.replace(Collection.LOG_GAP, ' ')
                      .replace("\r\n", "###")
                      .replace("\n", "###")
                      .replace("\r", "###") :
              s;
    }
}
