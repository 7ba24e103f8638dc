/*
 * Describes one upload, either a file path or an in-memory byte array, plus business type,
 * optional sub type, trace id, HTTP headers, timeout and result callback. The constructor used
 * fixes the mode: only the byte-array constructor sets memoryData true, and it has no setter.
 * Setters for bizType and filePath reject null or empty values, but the constructors store
 * whatever they are given, so the service checks them again before submitting.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.upload.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传请求封装.
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTUploadRequest {
    /**
     * 业务标识
     */
    private String bizType;
    private String subBizType;

    // 上传自定义traceid
    private String traceid;

    /**
     * 待上传的文件
     */
    private String filePath;

    /**
     * 数据模式,如果是true,则filepath无效.
     */
    private boolean memoryData = false;
    /**
     * Only read when memoryData is true; in that mode the service rejects null or zero-length
     * content.
     */
    private byte[] content; //上传内存数据

    /**
     * 添加在http header里面的key-value
     */
    private Map<String, String> headersMap;

    /**
     * 超时时间
     */
    private int timeout;

    /**
     * 结果回调
     */
    private IoTUploadCallback uploadCallback;

    /**
     * Leaves memoryData false, so filePath is what gets uploaded.
     */
    public IoTUploadRequest(String path, String bizType) {
        this.filePath = path;
        this.bizType = bizType;
    }

    public IoTUploadRequest(byte[] content, String bizType) {
        this.content = content;
        this.bizType = bizType;
        this.memoryData = true;
    }

    /**
     * The map is created on first use, so getHeadersMap returns null until a header is added; a
     * repeated key overwrites the earlier value.
     */
    public void addHeader(String key, String value) {
        if (null == this.headersMap) {
            this.headersMap = new HashMap<String, String>(4);
        }
        headersMap.put(key, value);
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String _bizType) {
        if (_bizType == null || _bizType.length() == 0) {
            throw new IllegalArgumentException("MUST set your bizType");
        } else {
            this.bizType = _bizType;
        }
    }

    public String getSubBizType() {
        return subBizType;
    }

    public void setSubBizType(String subBizType) {
        this.subBizType = subBizType;
    }

    public String getTraceid() {
        return traceid;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            throw new IllegalArgumentException("Not set valid path.");
        } else {
            this.filePath = filePath;
        }
    }

    public boolean isMemoryData() {
        return memoryData;
    }

    public byte[] getContent() {
        return content;
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Stored as given; no range check is applied here.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public IoTUploadCallback getUploadCallback() {
        return uploadCallback;
    }

    public void setUploadCallback(IoTUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }


}
