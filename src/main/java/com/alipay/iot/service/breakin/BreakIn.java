/*
 * Sends an app-wide broadcast that carries an integer "break_in" extra, using the application
 * context held by IoTInitAPI.
 */
package com.alipay.iot.service.breakin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework" , Product = "IoTSDK-Core")
public class BreakIn {
    public static void sendBreakInBroadcast(int breakIn) {
        Intent intent = new Intent("com.alipay.iot.iotsdk.BREAK_IN");
        intent.putExtra("break_in", breakIn);
        Context mContext = IoTInitAPI.getInstance().getApplicationContext();
        Log.d("break_in", "sendBreakInBroadcast begin");
        // If no context is available yet, nothing is sent after the "begin" log, and the caller
        // gets no sign of it.
        if (null != mContext) {
            Log.d("break_in", "sendBreakInBroadcast");
            mContext.sendBroadcast(intent);
        }
    }
}
