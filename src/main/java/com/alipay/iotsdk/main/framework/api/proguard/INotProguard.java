/*
 * Empty marker interface with no methods; MetaInfo implements it.
 */
package com.alipay.iotsdk.main.framework.api.proguard;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="iotsdk-main-framework", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public interface INotProguard {
}
