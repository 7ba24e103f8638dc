package com.alipay.mobile.framework.service.common.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.Transport;
import com.alipay.mobile.common.transport.http.HttpManager;

import java.util.concurrent.Future;

/**
 * Stand-in for the RPC framework's default config: which gateway to call, with which app key, and
 * over which transport (by default plain HTTP through {@link HttpManager}).
 * The gateway URL is the system property {@value #GATEWAY_PROPERTY} when set, else the
 * application meta-data of the same name; the app key is the meta-data {@value #APP_KEY_META}.
 */
public class MpaasDefaultConfig {
    public static final String GATEWAY_PROPERTY = "mpaas.rpc.gateway";
    public static final String APP_KEY_META = "mpaas.rpc.appkey";

    private final Context context;
    private Transport transport;

    public MpaasDefaultConfig(Context context) {
        this.context = context;
    }

    public String getUrl() {
        String property = System.getProperty(GATEWAY_PROPERTY);
        if (property != null && property.length() > 0) {
            return property;
        }
        return metaData(GATEWAY_PROPERTY);
    }

    public String getAppKey() {
        return metaData(APP_KEY_META);
    }

    public synchronized Transport getTransport() {
        if (transport == null) {
            final HttpManager httpManager = new HttpManager(context);
            transport = new Transport() {
                @Override
                public Future<Response> execute(Request request) {
                    return httpManager.execute(request);
                }
            };
        }
        return transport;
    }

    private String metaData(String key) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
