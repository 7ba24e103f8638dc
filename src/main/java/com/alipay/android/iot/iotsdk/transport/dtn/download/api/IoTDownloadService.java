package com.alipay.android.iot.iotsdk.transport.dtn.download.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * a light-weight download service
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface IoTDownloadService {
  /**
   * cmd for add download task.
   * @param request
   * @return
   */
  int addTask(final IoTDownloadRequest request);
  
  /**
   * cmd for cancel download task.
   * @param taskid
   */
  void cancelTask(int taskid);
}
