package com.alipay.deviceid.apdid.collector.impl;

import android.content.Context;

import com.alipay.deviceid.apdid.TokenParam;
import com.alipay.deviceid.apdid.collector.Collector;
import com.alipay.deviceid.apdid.storage.PrefStore;
import com.alipay.deviceid.tool.other.HashTool;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.Map;

/**
 * Token-level facts: the ids the token is requested for and the token held for that app.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ApdidCollector implements Collector {

    @Override
    public void collect(Context context, Map<String, String> collectedInfo) {
        if (null == context || null == collectedInfo) {
            return;
        }
        String appName = TokenParam.getParam(TokenParam.KEY_APP_NAME);
        collectedInfo.put("appName", StringTool.getNonNullString(appName));
        collectedInfo.put("appId", StringTool.getNonNullString(TokenParam.getParam(TokenParam.KEY_APP_ID)));
        collectedInfo.put("supplierNo", StringTool.getNonNullString(TokenParam.getParam(TokenParam.KEY_SUP_NO)));
        collectedInfo.put("itemId", StringTool.getNonNullString(TokenParam.getParam(TokenParam.KEY_ITEM_ID)));
        collectedInfo.put("cameraId", StringTool.getNonNullString(TokenParam.getParam(TokenParam.KEY_CAMERA_ID)));
        collectedInfo.put("storedToken", PrefStore.getToken(context, appName));
    }

    @Override
    public String getHash(Map<String, String> collectedInfo) {
        return HashTool.genHash(collectedInfo, Arrays.asList("appName", "appId", "supplierNo", "itemId", "cameraId", "storedToken"));
    }
}
