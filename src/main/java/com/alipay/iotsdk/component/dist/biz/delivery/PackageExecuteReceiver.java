/*
 * Collects package execution result codes sent with the PACKAGE_STATE broadcast action and hands
 * each one out once on request. onReceive files a code under its package name in one of two maps,
 * chosen by whether NativeAppDistribution reports the package as the delivery app.
 * getTargetAppResult reads and removes the code, and released empties both maps. A later broadcast
 * for the same package overwrites a code that has not been read yet.
 */
package com.alipay.iotsdk.component.dist.biz.delivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.iot.util.AlipayIoTLogger;
import com.alipay.iotsdk.component.dist.biz.delivery.app.NativeAppDistribution;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 接受执行app包的反馈结果。
 */
@MpaasClassInfo(BundleName = "iotsdk-component-dist",ExportJarName = "unknown",Level = "base-component",Product = "IoTSDK-Component")
public class PackageExecuteReceiver extends BroadcastReceiver {

    private static final String TAG = PackageExecuteReceiver.class.getSimpleName();
    public static final int PACKAGE_ERROR_ABORTED = 0;

    /**
     * Holds codes for the package that NativeAppDistribution treats as the delivery app itself;
     * mAppResultMap holds every other package.
     */
    private Map<String, Integer> mDeliveryAppResultMap = new HashMap<String, Integer>();
    private Map<String, Integer> mAppResultMap = new HashMap<String, Integer>();
    private Context mContext;

    public PackageExecuteReceiver(Context context) {
        super();
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("com.alipay.iot.action.PACKAGE_STATE")) {
            AlipayIoTLogger.d(TAG, " onReceived package execute state ");
            String packageName = intent.getStringExtra("packageName");
            // A broadcast without a returnCode extra is stored as 0, the same value as
            // PACKAGE_ERROR_ABORTED.
            int state = intent.getIntExtra("returnCode", 0);
            AlipayIoTLogger.d(TAG, " onReceived package execute "
                    + " packageName: " + packageName + " returnCode: " + state);
            if (NativeAppDistribution.getInstance().isDeliveryApp(packageName)) {// Delivery APP 自身的结果
                mDeliveryAppResultMap.put(packageName, state);
            } else {// 其它App包
                mAppResultMap.put(packageName, state);
            }
        }
    }

    /**
     * Checks the delivery-app map first, then the other map, and removes the entry it finds. A
     * second call for the same name therefore returns PACKAGE_ERROR_ABORTED (0) until a new
     * broadcast arrives, and an empty or null name also returns 0.
     */
    public int getTargetAppResult(String packageName) {
        int result = PACKAGE_ERROR_ABORTED;
        if (!TextUtils.isEmpty(packageName)) {
            if (mDeliveryAppResultMap.containsKey(packageName)) {
                result = mDeliveryAppResultMap.get(packageName);
                mDeliveryAppResultMap.remove(packageName);
            } else if (mAppResultMap.containsKey(packageName)) {
                result = mAppResultMap.get(packageName);
                mAppResultMap.remove(packageName);
            }
        }
        return result;
    }

    public void released() {
        mDeliveryAppResultMap.clear();
        mAppResultMap.clear();
    }
}
