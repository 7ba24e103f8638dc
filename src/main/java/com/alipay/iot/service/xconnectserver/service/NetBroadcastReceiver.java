/*
 * Reacts to every broadcast it receives: if XconnectService has no worker handler yet, it starts
 * that service; otherwise it posts message code 2 to the handler.
 */
package com.alipay.iot.service.xconnectserver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alipay.iot.service.xconnectserver.utils.XLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
public class NetBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "XconnectServer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Handler handler = XconnectService.getWorkerHandler();
        XLog.i(TAG, "onReceive: " + action);
        // With no handler there is nothing to post to, so the service is started instead and this
        // broadcast is not queued.
        if(handler == null){
            Intent poll_intent = new Intent();
            poll_intent.setClass(context, XconnectService.class);
            context.startService(poll_intent);
            return;
        }
        handler.sendMessage(handler.obtainMessage(2));
    }
}
