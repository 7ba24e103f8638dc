/*
 * Provides a process-wide Transport singleton. Its execute method hands every request to one
 * IoTHttpManager, created from the context given on the first successful getInstance call.
 */
package com.alipay.android.iot.iotsdk.transport.rpc;

import android.content.Context;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.Transport;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Future;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class IoTHttpTransportSevice implements Transport {

    private IoTHttpManager mIoTHttpManager;
    private static volatile IoTHttpTransportSevice defaultTransport = null;

    private IoTHttpTransportSevice(Context context) {
        // The null check runs only when an instance is actually being built. If it throws,
        // defaultTransport stays null and the next call tries again.
        if (context == null) {
            throw new IllegalArgumentException("context parameter can't be null ");
        }
        mIoTHttpManager = new IoTHttpManager(context);
    }

    /**
     * Once an instance exists, the context argument is ignored, including a null one.
     */
    public final static IoTHttpTransportSevice getInstance(Context context) {
        if (defaultTransport != null) {
            return defaultTransport;
        }
        synchronized (IoTHttpTransportSevice.class) {
            if (defaultTransport == null) {
                defaultTransport = new IoTHttpTransportSevice(context);
            }
        }
        return defaultTransport;
    }

    @Override
    public Future<Response> execute(Request request) {
        return mIoTHttpManager.execute(request);
    }
}
