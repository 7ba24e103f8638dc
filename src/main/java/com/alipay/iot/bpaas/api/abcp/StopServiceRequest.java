package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteException;

import com.alipay.iot.bpaas.api.IBPaaSService2;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.service.IServiceCallback;

/**
 * Stops a service of the app on the remote side.
 */
public class StopServiceRequest extends AsyncRequest<BPaaSResponse> {

    public final String appId;
    public final String serviceCode;
    public final Bundle params;
    public final Bundle extInfo;

    public StopServiceRequest(String appId, String serviceCode, Bundle params, Bundle extInfo, Handler handler,
                              FeatureListener<BPaaSResponse> listener) {
        super(extInfo == null ? null : extInfo.getString("bpaasSessionId"), handler, listener);
        this.appId = appId;
        this.serviceCode = serviceCode;
        this.params = params;
        this.extInfo = extInfo;
    }

    @Override
    public void invokeRemote(IInterface remote, final FeatureCallback featureCallback) throws Throwable {
        ((IBPaaSService2) remote).stopService(appId, serviceCode, params, extInfo, new IServiceCallback.Stub() {
            @Override
            public void onEvent(String eventId, String data, Bundle extra) throws RemoteException {
                if (listener != null) {
                    listener.onEvent(StopServiceRequest.this, eventId, data, extra);
                }
            }

            @Override
            public void onResponse(BPaaSResponse response) throws RemoteException {
                if (featureCallback != null) {
                    featureCallback.onFinish(StopServiceRequest.this);
                }
                setResult(createResult(response));
            }
        });
    }
}
