package com.alipay.deviceid.edge.contentsecurity.report;

import com.alipay.android.iot.iotsdk.transport.coll.api.CollBizType;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollServiceFactory;
import com.alipay.deviceid.edge.contentsecurity.model.b.ContentResult;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes content-security results to the SDK's behaviour collection ("infosec"): detection results
 * as event "content_detect", resource queries as event "resource_query".
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class ContentSecurityReporter {
    private static final String KV_NAME = "infosec";

    private ContentSecurityReporter() {
    }

    public static void report(ContentResult result) {
        if (result == null) {
            return;
        }
        Map<String, String> data = new LinkedHashMap<String, String>(result.toUploadMap());
        data.put("is_hit", String.valueOf(result.hit));
        write("content_detect", data);
    }

    public static void report(int code, String version, String action, String key) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("code", String.valueOf(code));
        data.put("version", version);
        data.put("action", action);
        data.put("key", key);
        write("resource_query", data);
    }

    private static void write(String event, Map<String, String> data) {
        try {
            CollPair[] pairs = new CollPair[data.size()];
            int i = 0;
            for (Map.Entry<String, String> entry : data.entrySet()) {
                CollPair pair = new CollPair();
                pair.key = entry.getKey();
                pair.val = entry.getValue();
                pairs[i++] = pair;
            }
            CollServiceFactory.getInstance().collWritePairs(CollBizType.BEHAVIOR, KV_NAME, event, pairs);
        } catch (Throwable e) {
            Logger.e("ContentSecurityReporter", "report failed: " + e);
        }
    }
}
