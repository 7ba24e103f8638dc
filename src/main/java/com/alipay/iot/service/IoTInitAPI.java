/*
 * A process-wide singleton holds the context and the SDK manager, OTA, inspect and collection API
 * objects, all built once by its constructor, plus adapter objects that callers set later. The
 * first getInstance(Context) call creates it, while the no-arg getInstance returns null until that
 * call has happened. The adapters are plain fields without locking and stay null until their
 * setters run.
 */
package com.alipay.iot.service;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.service.adapter.IApdidAdapter;
import com.alipay.iot.service.adapter.INetworkAdapter;
import com.alipay.iot.service.adapter.ISecurityAdapter;
import com.alipay.iot.service.coll.CollectionAPI;
import com.alipay.iot.service.coll.CollectionAPIImpl;
import com.alipay.iot.service.errorcenter.IErrorContentProviderBundle;
import com.alipay.iot.service.inspect.InspectAPI;
import com.alipay.iot.service.inspect.InspectAPIImpl;
import com.alipay.iot.service.ota.OTAAPI;
import com.alipay.iot.service.ota.OTAAPIImpl;
import com.alipay.iot.service.sdkmgr.SdkMgrAPI;
import com.alipay.iot.service.sdkmgr.SdkMgrAPIImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", Product = "IoTSDK-Core", ExportJarName = "api", Level = "framework")
public class IoTInitAPI {

  private static final String TAG;
  
  static {
    // Runs once when the class is first initialized, before any instance exists; if the library
    // can't load, an UnsatisfiedLinkError is thrown and the class can't be used.
    System.loadLibrary("IoTSdkJni");
    TAG = IoTInitAPI.class.getSimpleName();
  }

  /**
   * volatile so a thread that sees a non-null instance in the unlocked check also sees its fully
   * built fields.
   */
  private static volatile IoTInitAPI sInstance = null;
  private Context context;
  private SdkMgrAPI iotsdkMgrApi = null;
  private InspectAPI inspect = null;
  private CollectionAPI collection = null;
  private OTAAPI otaAPI = null;

  private IApdidAdapter apdidAdapterImpl;
  private INetworkAdapter networkAdapterImpl;
  private ISecurityAdapter securityAdapterImpl;
  private IErrorContentProviderBundle errorContentProviderBundle;

  /**
   * Runs only once per process, and the given context is stored as it is.
   */
  private IoTInitAPI(Context context) {
    Log.e(TAG, "init start");
    this.context = context;
    iotsdkMgrApi = new SdkMgrAPIImpl(context);
    otaAPI = new OTAAPIImpl(context);
    inspect = new InspectAPIImpl();
    collection = new CollectionAPIImpl();
    Log.e(TAG, "init end");
  }

  public static IoTInitAPI getInstance(Context context) {
    if (null == sInstance) {
      synchronized (IoTInitAPI.class) {
        // The second check inside the lock stops two racing threads from both constructing; later
        // calls ignore their context argument.
        if (null == sInstance) {
          sInstance = new IoTInitAPI(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * Creates nothing, so it returns null before the first getInstance(Context) call.
   */
  public static IoTInitAPI getInstance() {
    return sInstance;
  }

  public Context getApplicationContext() {
    // Returns the context passed to the first getInstance call, which need not be an application
    // context.
    return context;
  }

  public SdkMgrAPI getSdkMgrAPI() {
    return iotsdkMgrApi;
  }

  public OTAAPI getOtaAPI() {
    return otaAPI;
  }

  public CollectionAPI getCollection() {
    return collection;
  }

  public InspectAPI getInspect() {
    return inspect;
  }
  
  public void setApdidAdapterImpl(IApdidAdapter adapter) {
    apdidAdapterImpl = adapter;
  }
  
  public IApdidAdapter getApdidAdapterImpl() {
    return apdidAdapterImpl;
  }

  public INetworkAdapter getNetworkAdapterImpl() {
    return networkAdapterImpl;
  }

  public void setNetworkAdapterImpl(INetworkAdapter networkAdapterImpl) {
    this.networkAdapterImpl = networkAdapterImpl;
  }

  public ISecurityAdapter getSecurityAdapterImpl() {
    return securityAdapterImpl;
  }

  public void setSecurityAdapterImpl(ISecurityAdapter securityAdapterImpl) {
    this.securityAdapterImpl = securityAdapterImpl;
  }

  public IErrorContentProviderBundle getErrorContentProviderBundle() {
    return errorContentProviderBundle;
  }

  public void setErrorContentProviderBundle(
          IErrorContentProviderBundle errorContentProviderBundle) {
    this.errorContentProviderBundle = errorContentProviderBundle;
  }
}
