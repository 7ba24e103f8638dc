package com.alipay.iot.bpaas.api.abcp;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;

import java.util.Map;

/**
 * What an API implementation offers to the calls made from inside (ApiFacade, ApiInvokeTask).
 */
public interface ApiListeners {
    void invoke(String apiName, String methodName, Map<String, Object> params, BPaaSCallback callback);

    interface AppInitListener {
        void onAppInited(AppInfo info);
    }
}
