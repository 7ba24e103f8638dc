package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteException;

import com.alipay.iot.bpaas.api.IBPaaSService2;
import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.service.IServiceCallback;

/**
 * Starts a service of the app on the remote side; counts its tries, so that a retry stops after a few.
 */
public class StartServiceRequest extends AsyncRequest<BPaaSResponse> {

    public final String appId;
    public final String serviceCode;
    public final AppInfo appInfo;
    public final Bundle params;
    public int invokeCount;

    public StartServiceRequest(String appId, String serviceCode, AppInfo appInfo, Bundle params, String sessionId, Handler handler,
                               FeatureListener<BPaaSResponse> listener) {
        super(sessionId, handler, listener);
        this.appId = appId;
        this.serviceCode = serviceCode;
        this.appInfo = appInfo;
        this.params = params;
    }

    @Override
    public void invokeRemote(IInterface remote, final FeatureCallback featureCallback) throws Throwable {
        invokeCount++;
        ((IBPaaSService2) remote).startService(appId, serviceCode, appInfo, params, sessionId, new IServiceCallback.Stub() {
            @Override
            public void onEvent(String eventId, String data, Bundle extra) throws RemoteException {
                if (listener != null) {
                    listener.onEvent(StartServiceRequest.this, eventId, data, extra);
                }
            }

            @Override
            public void onResponse(BPaaSResponse response) throws RemoteException {
                if (featureCallback != null) {
                    featureCallback.onFinish(StartServiceRequest.this);
                }
                setResult(createResult(response));
            }
        });
    }
}
