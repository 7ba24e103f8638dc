/*
 * Types and parsing for SDF detection over the SCP channel. SdfDetectRequest carries a protocol
 * id, properties, binary data and a timeout. parseDetectResult turns the reply's properties JSON
 * into an SdfDetectResult, reading the "end" status and, for end 2, the "detail.prs" map. Each
 * malformed case is recorded as a fixed negative errorCode instead of throwing.
 */
package com.alipay.deviceid.apdid.sdfdetect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public final class SdfDetectProtocol {
    private static final String TAG = "SdfDetectProtocol";

    // detect结果的end值
    static final int SDFDetect_End_Exception        = 0;
    /**
     * These are the "end" values parseDetectResult tells apart. Only 2 leads to reading detail,
     * and any other value falls through with errorCode 0.
     */
    static final int SDFDetect_End_Num_Enough       = 1;
    static final int SDFDetect_End_Energe_Enough    = 2;
    @MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
    public static final class SdfDetectResult {
        public int endStatus;

        /**
         * Starts non-null with a null map, so toString always has a detail object; it is replaced
         * only when end is 2.
         */
        public SdfDetectDetail detail = new SdfDetectDetail();

        public int errorCode;

        @MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
        public static class SdfDetectDetail {
            @JSONField(name = "prs")
            public Map<String, String> prsResults;
        }

        /**
         * Serialized with the keys "end", "detail" and "error", and detail's map appears under
         * "prs".
         */
        @Override
        public final String toString() {
            JSONObject result = new JSONObject();
            result.put("end", endStatus);
            result.put("detail", detail);
            result.put("error", errorCode);
            return result.toJSONString();
        }
    }

    @MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
    public static final class SdfDetectRequest {

        public String protocol   = "e1aa8da691da943b";

        public String properties;

        public byte[] external;

        public int timeout;

        @Override
        public final String toString() {
            JSONObject request = new JSONObject();
            request.put("protocol", protocol);
            request.put("properties", properties);
            // Only the byte count of external is written, not its content.
            request.put("external", external.length);
            request.put("timeout", timeout);
            return request.toJSONString();
        }

    }

    /**
     * 解析检测结果数据
     * @param properties 协议调用返回属性
     * @return SDF检测结果
     */
    public static SdfDetectResult parseDetectResult(final String properties) {
        // errorCode stays 0 for end 1, for end 2 with a non-empty prs map, and for any "end" value
        // other than 0, 1 or 2.
        final SdfDetectResult detectResult = new SdfDetectResult();
        detectResult.errorCode = 0;

        try {
            final JSONObject result = JSONObject.parseObject(properties);
            // A null parse result or an empty object such as "{}" both give the same code.
            if (null == result || 0 == result.size()) {
                Logger.e(TAG, "sdf return properties is blank");
                detectResult.errorCode = -2146695675;
                return detectResult;
            }
            if (false == result.containsKey("end")) {
                Logger.e(TAG, "sdf return properties no end");
                detectResult.errorCode = -2146695674;
                return detectResult;
            }
            detectResult.endStatus = result.getIntValue("end");
            if (SDFDetect_End_Exception == detectResult.endStatus) {
                detectResult.errorCode =  -2146696191;
                return detectResult;
            }
            if (SDFDetect_End_Num_Enough == detectResult.endStatus) {
                return detectResult;
            }
            if (SDFDetect_End_Energe_Enough == detectResult.endStatus) {
                final JSONObject detail = result.getJSONObject("detail");
                if (null == detail) {
                    Logger.e(TAG, "sdf return detail is null");
                    detectResult.errorCode = -2146695673;
                    return detectResult;
                }
                // detail is re-serialized and bound to SdfDetectDetail so its "prs" key fills
                // prsResults; {"prs":{"a":"1"}} gives a map with one entry.
                detectResult.detail = JSON.parseObject(detail.toJSONString(), SdfDetectResult.SdfDetectDetail.class);
                if (null == detectResult.detail) {
                    Logger.e(TAG, "sdf return detail parse error");
                    detectResult.errorCode = -2146695673;
                    return detectResult;
                }
                // An empty or missing prs sets an error but still returns endStatus 2 and the
                // parsed detail.
                if (null == detectResult.detail.prsResults || 0 == detectResult.detail.prsResults.size()) {
                    Logger.e(TAG, "sdf return detail_prs is null");
                    detectResult.errorCode = -2146695676;
                }
            }
        } catch (final Exception e) {
            Logger.e(TAG, "sdf parse json string to object error" + e);
            detectResult.errorCode = -2146695677;
        }
        return detectResult;
    }

}
