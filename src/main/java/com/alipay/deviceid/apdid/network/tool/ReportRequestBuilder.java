/*
 * Builds a ReportRequest from an ApdidInfo. Version and OS fields are copied across, and the app
 * name and version are read from the device-data map. The token and any dynamic fields go into a
 * bizData map. The device-data map, plus any dynamic data, is then serialized to JSON and handed
 * to a caller-supplied DataEncoder. Its output bytes become the request's deviceData string. If
 * serializing or encoding throws, deviceData is set to an empty string and the request is still
 * returned.
 */
package com.alipay.deviceid.apdid.network.tool;

import com.alipay.deviceid.apdid.dynamic.DynamicModel;
import com.alipay.deviceid.apdid.network.model.ApdidInfo;
import com.alipay.deviceid.apdid.network.model.report.ReportRequest;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报报文工厂
 * 
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class ReportRequestBuilder {

    /**
     * Supplied by the caller to turn the device-data JSON into bytes; buildReportRequest turns
     * those bytes back into text with new String(bytes), which uses the platform default charset.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface DataEncoder {
        /**
         * encode the device data string
         * 
         * @param encryStr device data as JSON string
         * @return encoded bytes
         */
        byte[] encode(String encryStr);
    }

    /**
     * 上报类的报文封装
     * 
     * @param reportRequestModel 上报报文模型
     * @param encoder 设备数据编码器
     * @return 上报报文，模型为空时返回null
     */
    public static ReportRequest buildReportRequest(ApdidInfo reportRequestModel, DataEncoder encoder) {
        ReportRequest reqData = new ReportRequest();
        // A null model returns null before any field is read, and the request created just above
        // is discarded.
        if (reportRequestModel == null) {
            Logger.e("input request model is null");
            return null;
        }
        // A missing device-data map is replaced by an empty one so building continues; appName and
        // appVersion then stay null and the JSON body is "{}".
        Map<String, String> dynamicMap = reportRequestModel.deviceData;
        if (dynamicMap == null) {
            dynamicMap = new HashMap<String, String>();
        }

        if (dynamicMap == null) {
            Logger.e("input request data map is null");
            return null;
        }
        reqData.bizType = reportRequestModel.protocolVersion;

        reqData.rpcVersion = StringTool.getNonNull(reportRequestModel.sdkVersion);

        reqData.os = StringTool.getNonNull(reportRequestModel.os);

        // Absent keys yield null here; no default is applied to appName or appVersion.
        reqData.appName = dynamicMap.get("AA1");

        reqData.appVersion = dynamicMap.get("AA2");

        reqData.sdkName = "apdid-sdk-token-base";

        reqData.sdkVersion = "2.5.0.20250429180854";

        Map bizData = new HashMap();
        bizData.put("apdidToken", StringTool.getNonNull(reportRequestModel.token));
        // 动态数据
        DynamicModel dynamicModel = reportRequestModel.dynamicData;
        // Without a dynamic model, bizData holds only apdidToken.
        if (dynamicModel != null) {
            bizData.put("dynamicTrace", StringTool.getNonNullString(dynamicModel.dynamicTrace));
            bizData.put("dynamicNum", StringTool.getNonNullString(dynamicModel.dynamicNum));
            bizData.put("dynamicCmd", StringTool.getNonNullString(dynamicModel.dynamicCmd));
            bizData.put("aDynamicSwi", StringTool.getNonNullString(dynamicModel.dynamicSwitch));
            bizData.put("dynamicConfig", StringTool.getNonNullString(dynamicModel.dynamicConfig));
            bizData.put("apdidToken", StringTool.getNonNullString(StringTool.getNonNull(reportRequestModel.token)));
            Logger.d("bizData=" + bizData);
        }

        reqData.bizData = bizData;

        try {
            JSONObject devDataJson = new JSONObject();
            // Entries whose key is null or empty are skipped; values are copied unchanged.
            for (String key : dynamicMap.keySet()) {
                if (key != null && key.length() > 0) {
                    devDataJson.put(key, dynamicMap.get(key));
                }
            }
            // Added only when not blank, and placed after the map entries, so it replaces any
            // device-data entry that uses the key "dynamicData".
            if (dynamicModel != null && StringTool.isNotBlank(dynamicModel.dynamicData)) {
                devDataJson.put("dynamicData", StringTool.getNonNullString(dynamicModel.dynamicData));
                Logger.d("ConvertTool", "report dynamicData:" + dynamicModel.dynamicData);
            }
            String devDataStr = devDataJson.toString();
            Logger.i("devData : " + devDataStr);
            // A null encoder throws NullPointerException here, which the catch below turns into an
            // empty deviceData.
            String encryStr = new String(encoder.encode(devDataStr));
            reqData.deviceData = encryStr;
            Logger.i("packData : " + reqData.deviceData);
        } catch (Exception e) {
            Logger.e("encrypt and zip device data error", e);
            reqData.deviceData = "";
        }
        return reqData;
    }

}
