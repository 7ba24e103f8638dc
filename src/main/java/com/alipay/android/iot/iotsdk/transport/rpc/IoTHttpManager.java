/*
 * Extends HttpManager so that generateWorker produces an IoTRpcWorker, which sends requests
 * through BifrostRpcClient. execute only defers to the parent and exposes it publicly.
 */
package com.alipay.android.iot.iotsdk.transport.rpc;

import android.content.Context;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.http.HttpManager;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;
import com.alipay.mobile.common.transport.http.HttpWorker;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.Future;

@MpaasClassInfo(ExportJarName = "api", Product = "IoTSDK-Core", Level = "framework", BundleName = "iotsdk-main-network")
public class IoTHttpManager extends HttpManager {

    public IoTHttpManager(Context context) {
        super(context);
    }

    public Future<Response> execute(Request request) {
        return super.execute(request);
    }


    @Override
    public HttpWorker generateWorker(HttpUrlRequest httpUrlRequest) {
        // A fresh worker is built for each HttpUrlRequest, bound to this manager instance.
        return new IoTRpcWorker(IoTHttpManager.this, httpUrlRequest);
    }
}
