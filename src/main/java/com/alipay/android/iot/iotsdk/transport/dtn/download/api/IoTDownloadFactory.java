/*
 * Hands out one shared IoTDownloadService, loading the implementation class by name through
 * reflection on first use with double-checked locking. If loading or instantiating fails, the
 * error is logged and a no-op service is returned instead. The static field stays null in that
 * case, so each later call tries the reflective load again.
 */
package com.alipay.android.iot.iotsdk.transport.dtn.download.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * entry for IoTDownloadService
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class IoTDownloadFactory {
  /**
   * volatile so that a thread seeing a non-null value on the unlocked fast path also sees the
   * fully constructed service.
   */
  private static volatile IoTDownloadService  mDownloadService = null;
  private static final String                 K_DTN_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.dtn.download.biz.IoTDownloadServiceImpl";
  
  public static IoTDownloadService getInstance() {
    if (mDownloadService != null) {
      return mDownloadService;
    }
    synchronized (IoTDownloadFactory.class) {
      if (mDownloadService != null) {
        return mDownloadService;
      }
      
      try {
        Class impl = Class.forName(K_DTN_SERVICE_CLASS);
        mDownloadService = (IoTDownloadService) impl.newInstance();
        return mDownloadService;
      } catch (Throwable e) {
        LogUtil.error("IoTDownloadFactory", "[getInstance] Exception: " + e.getClass());
      }
      
      return EmptyDownloadSerevice.getInstance();
    }
  }
  
  @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
  static class EmptyDownloadSerevice implements IoTDownloadService {
    private static EmptyDownloadSerevice ins = null;
    
    public final static EmptyDownloadSerevice getInstance() {
      if (ins != null) {
        return ins;
      }
      ins = new EmptyDownloadSerevice();
      return ins;
    }
    
    @Override
    public int addTask(IoTDownloadRequest request) {
      // -1 matches the failure id that IoTDownloadServiceImpl.addTask returns, and that service's
      // cancelTask ignores ids at or below zero.
      return -1;
    }
    
    @Override
    public void cancelTask(int taskId) {
    }
  }
}
