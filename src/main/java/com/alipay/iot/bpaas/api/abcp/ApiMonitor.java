package com.alipay.iot.bpaas.api.abcp;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Records the outcome of each operation, with the time since the app's last operation started, in the log.
 */
public class ApiMonitor {
    private static final String TAG = "ApiMonitor";
    private long startTime;
    private final Map<String, Long> startTimes = Collections.synchronizedMap(new HashMap<String, Long>());

    public void start(Context context, String appId) {
        startTime = System.currentTimeMillis();
        startTimes.put(appId, startTime);
    }

    public void recordResult(ApiOperation op, String appId, String subCode, String subMsg, Map<String, String> params) {
        BPaaSLog.info(TAG, MessageBuilder.build("result ", String.valueOf(op), ", appId=", appId, ", subCode=").append(subCode)
                .append(", subMsg=").append(subMsg).append(", params=").append(params).append(", cost=").append(costOf(appId)).toString());
    }

    public void recordError(ApiOperation op, String appId, String reason, String msg, Map<String, String> params) {
        BPaaSLog.warn(TAG, MessageBuilder.build("error ", String.valueOf(op), ", appId=", appId, ", reason=").append(reason)
                .append(", msg=").append(msg).append(", params=").append(params).append(", cost=").append(costOf(appId)).toString());
    }

    private long cost() {
        return startTime == 0 ? -1 : System.currentTimeMillis() - startTime;
    }

    private long costOf(String appId) {
        Long t = startTimes.get(appId);
        return t == null ? -1 : System.currentTimeMillis() - t;
    }
}
