/*
 * Holds the settings for one download: source URL, target path, optional MD5 or SHA-256 digest,
 * timeout, business type, custom headers and the callback that receives progress and results.
 * IoTDownloadServiceImpl.addTask refuses a request whose callback is null.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * download request
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTDownloadRequest {
  protected IoTDownloadCallback mCallback;
  private String url;
  private String path;
  private String md5;
  private String sha256;
  private int    timeout;
  private String bizType;
  
  /**
   * getHeaders returns this map itself, so changes made through it reach this request; adding a
   * key that already exists replaces its value.
   */
  private HashMap<String,String> headerMap;//custom header
  
  /**
   * Unlike setPath, the constructor accepts a null or empty url and path without checking them.
   */
  public IoTDownloadRequest(String url, String path) {
    this.url = url;
    this.path = path;
    headerMap = new HashMap<String,String>();
  }
  
  public void addHeader(String key, String value) {
    headerMap.put(key, value);
  }
  
  public Map<String,String> getHeaders() {
    return headerMap;
  }
  
  public String getUrl() {
    return url;
  }
  
  public void setUrl(String url) {
    this.url = url;
  }
  
  public String getPath() {
    return path;
  }
  
  public void setPath(String path) {
    if (path == null || path.length() == 0) {
      throw new IllegalArgumentException("Not set valid path.");
    }
    this.path = path;
  }
  
  public IoTDownloadCallback getDownloadCallback() {
    return mCallback;
  }
  
  public void setDownloadCallback(IoTDownloadCallback callback) {
    mCallback = callback;
  }
  
  public String getMd5() {
    return md5;
  }
  
  /**
   * A null or empty value throws IllegalArgumentException, so once a digest is set it can be
   * replaced but not cleared; setSha256 follows the same rule.
   */
  public void setMd5(String md5) {
    if (md5 == null || md5.length() == 0) {
      throw new IllegalArgumentException("Not set valid md5.");
    }
    this.md5 = md5;
  }
  
  public String getSha256() {
    return sha256;
  }
  
  public void setSha256(String sha256) {
    if (sha256 == null || sha256.length() == 0) {
      throw new IllegalArgumentException("Not set valid sha256.");
    }
    this.sha256 = sha256;
  }
  
  public int getTimeout() {
    return timeout;
  }
  
  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }
  
  public String getBizType() {
    return bizType;
  }
  
  public void setBizType(String bizType) {
    this.bizType = bizType;
  }
}
