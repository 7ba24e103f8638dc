/*
 * Implements the collection service by forwarding each call to the static Collection bridge. The
 * inited flag makes init run only once and lets exit run only after init; after exit, init can run
 * again. The context saved by init is later used by collWriteEvent to fill a missing screen
 * resolution, so init should come before event writes.
 */
package com.alipay.android.iot.iotsdk.transport.coll.biz;

import android.content.Context;

import com.alipay.android.iot.iotsdk.transport.coll.api.CollBizType;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollService;
import com.alipay.android.iot.iotsdk.transport.coll.api.IoTDeviceInfo;
import com.alipay.android.iot.iotsdk.transport.coll.api.IoTEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

/*
 * IoT coll transport
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class CollServiceImpl implements CollService {

  /**
   * Set by init and cleared by exit; setCfg, the write methods and flush do not check it and call
   * through regardless.
   */
  private boolean inited = false;
  private boolean loaded = false;
  private Context mContext;

  @Override
  public void init(Context context, CollCfg cfg) {
    if (this.inited) {
      return;
    }
    this.mContext = context;

    // The returned device info object is discarded; only the context is handed to it before native
    // init.
    IoTDeviceInfo.getInstance(context);
    Collection.Init(cfg);
    this.inited = true;
  }

  @Override
  public void setCfg(CollCfg cfg) {
    Collection.SetCfg(cfg);
  }

  @Override
  public void exit() {
    if (!this.inited) {
      return;
    }
    Collection.Exit();
    this.inited = false;
  }

  @Override
  public void collWrite(CollBizType biz, String eventType, String aliUid, String collData) {
    Collection.CollWrite(biz, eventType, aliUid, collData);
  }

  @Override
  public void collWritePairs(CollBizType biz, String eventType, String aliUid, CollPair[] collInfo) {
    Collection.CollWritePairs(biz, eventType, aliUid, collInfo);
  }

  @Override
  public void collWriteObj(CollBizType biz, String eventType, String aliUid, Object obj) {
    Collection.CollWriteObj(biz, eventType, aliUid, obj);
  }

  @Override
  public void collWriteEvent(IoTEvent event) {
    // A null or empty resolution is taken from the device info of the context captured in init; a
    // caller-supplied value is kept as is.
    if (event.resolution == null || event.resolution.isEmpty()) {
      event.resolution = IoTDeviceInfo.getInstance(mContext).getResolution();
    }
    Collection.collWriteEvent(event);
  }

  @Override
  public void flush() {
    Collection.CollFlush();
  }
}
