/*
 * Copies public API request objects into the plain models handed to native download and upload
 * code. Both overloads copy scalar fields one to one and flatten a header map through
 * CommonUtil.convertHeadersMapToStrings. The resulting array is kept only when it has at least two
 * entries, so a null or empty map, or a shorter array, leaves headerString null.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.util;

import com.alipay.android.iot.iotsdk.transport.common.CommonUtil;
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadRequest;
import com.alipay.android.iot.iotsdk.transport.dtn.download.jni.DtnDownloadRequestModel;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadRequest;
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadRequestModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 *
 * model converter
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class DtnUtils {

    public static DtnDownloadRequestModel convertModel(IoTDownloadRequest request) {
        DtnDownloadRequestModel model = new DtnDownloadRequestModel();
        model.url = request.getUrl();
        model.path = request.getPath();
        model.bizType = request.getBizType();
        model.md5 = request.getMd5();
        model.sha256 = request.getSha256();
        model.timeout = request.getTimeout();
        Map<String,String> headers = request.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            String[] headerString = CommonUtil.convertHeadersMapToStrings(headers);
            // A result with zero or one entries is discarded, so native code gets either null or
            // an array of two or more strings.
            if (headerString != null && headerString.length >= 2) {
                model.headerString = headerString;
            }
        }
        return model;
    }

    /**
     * For upload, exactly one payload source is set: in-memory requests get memoryData true plus
     * content, and all others get filePath, leaving content null and memoryData at its false
     * default.
     */
    public static DtnUploadRequestModel convertModel(IoTUploadRequest request) {
        DtnUploadRequestModel model = new DtnUploadRequestModel();
        model.bizType = request.getBizType();
        if (request.isMemoryData()) {
            model.memoryData = true;
            model.content = request.getContent();
        } else {
            model.filePath = request.getFilePath();
        }
        model.subBizType = request.getSubBizType();
        model.timeout = request.getTimeout();
        model.traceid = request.getTraceid();

        Map<String, String> headersMap = request.getHeadersMap();
        if (headersMap != null && !headersMap.isEmpty()) {
            String[] headerString = CommonUtil.convertHeadersMapToStrings(headersMap);
            if (headerString != null && headerString.length >= 2) {
                model.headerString = headerString;
            }
        }
        return model;
    }
}
