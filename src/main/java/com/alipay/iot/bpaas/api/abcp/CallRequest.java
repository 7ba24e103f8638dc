package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;

import com.alipay.iot.bpaas.api.IBPaaSService2;

/**
 * A direct call on the remote service: its answer is the reply Bundle.
 */
public class CallRequest extends AsyncRequest<Bundle> {

    public final IpcCaller caller;

    public CallRequest(IpcCaller caller, Handler handler, FeatureListener<Bundle> listener) {
        super(null, handler, listener);
        this.caller = caller;
    }

    @Override
    public void invokeRemote(IInterface remote, FeatureCallback featureCallback) throws Throwable {
        Bundle reply = caller.callRemote((IBPaaSService2) remote);
        if (featureCallback != null) {
            featureCallback.onFinish(this);
        }
        setResult(createResult(reply));
    }
}
