/*
 * Holds one decoded SCP reply, filled by ScpFramework.sendScpEvent: the transport error code, the
 * properties text and any trailing binary data.
 */
package com.alipay.deviceid.apdid.scp;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public final class ScpFrameworkResult {

    /**
     * 0 means success. properties and external stay null when the reply carried no body or a
     * nonzero code.
     */
    public int    errorCode  = 0;
    public String properties;
    public byte[] external;

    @Override
    public final String toString() {
        return "ScpFrameworkResult{"
                + "error=" + errorCode
                + ", properties='" + properties + '\''
                + ", external=" + Arrays.toString(external)
                + '}';
    }
}
