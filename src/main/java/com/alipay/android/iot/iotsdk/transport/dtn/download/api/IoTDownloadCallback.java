package com.alipay.android.iot.iotsdk.transport.dtn.download.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * download callback.
 * callbacks will be executed in workthread.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface IoTDownloadCallback {
  /**
   * progress update
   * @param taskId
   * @param wholeSize total size
   * @param downloaded has download data size
   * @param progress  0-100 for 0% -- 100%
   */
  void onProgressUpdate(final int taskId, final long wholeSize,
                        final long downloaded, final int progress);

  /**
   * on download complete.
   * @param taskId
   * @param datalen
   * @param path
   */
  void onSuccess(final int taskId, final long datalen, final String path);

  /**
   * onFailed
   * @param taskId
   * @param errcode
   * @param errmsg
   */
  void onFailed(final int taskId, final int errcode, final String errmsg);

  /**
   * on Header.
   * @param taskId
   * @param httpStatus
   * @param headers
   */
  void onHeader(final int taskId, final int httpStatus,
                final Map<String, String> headers);
}
