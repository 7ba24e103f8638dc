/*
 * Callback interface for a package diff or merge run: onStart marks the beginning and onFinished
 * delivers an integer outcome.
 */
package com.alipay.iotsdk.component.fota.biz.diffpatch;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
public abstract interface IPackageDiffChangedListener
{
  public abstract void onFinished(int paramInt);
  
  public abstract void onStart();
}
