package com.alipay.iot.bpaas.api.abcp;

import com.alipay.iot.bpaas.api.app.AppInfo;

/**
 * The bundle-based API's listener for apps whose init succeeded.
 */
public interface BpaasApi {
    interface AppInitListener {
        void onInited(AppInfo info);
    }
}
