package com.alipay.iot.master;

import android.app.Service;

/**
 * Base of a service the device's keep-alive master watches. The master knows each such service
 * by its identifier, the package together with the action the service answers to.
 */
public abstract class KeepLiveService extends Service {
    protected static final String TAG = "KeepLiveService";

    public String getIdentifier() {
        return getPackageName() + "/" + getActionName();
    }

    /**
     * The action the service is started and bound with; subclasses name their own.
     */
    protected String getActionName() {
        return getClass().getName();
    }
}
