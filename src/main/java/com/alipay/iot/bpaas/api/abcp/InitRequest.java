package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteException;

import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.bpaas.api.IBPaaSService2;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.service.IServiceCallback;

/**
 * The first version of init: succeeds only on code 1000; otherwise its message is the service's sub code.
 */
public class InitRequest extends AsyncRequest<Void> {

    public final Bundle extInfo;
    public final BPaaSInitCallback callback;

    public InitRequest(Bundle extInfo, long timeout, Handler handler, BPaaSInitCallback callback, FeatureListener<Void> listener) {
        super(null, handler, listener);
        this.extInfo = extInfo;
        this.callback = callback;
        setTimeout(timeout);
    }

    @Override
    public void invokeRemote(IInterface remote, final FeatureCallback featureCallback) throws Throwable {
        ((IBPaaSService2) remote).init(extInfo, new IServiceCallback.Stub() {
            @Override
            public void onEvent(String eventId, String data, Bundle extra) throws RemoteException {
                if (listener != null) {
                    listener.onEvent(InitRequest.this, eventId, data, extra);
                }
            }

            @Override
            public void onResponse(BPaaSResponse response) throws RemoteException {
                if (featureCallback != null) {
                    featureCallback.onFinish(InitRequest.this);
                }
                boolean success = response != null && response.getCode() == 1000;
                setResult(new FeatureResult<Void>(success, response == null ? 1001 : response.getCode(),
                        response == null ? "E69006" : response.getSubCode(), null));
            }
        });
    }
}
