/*
 * Checks whether a Binder service named "ant.RetailerService" is reachable. getService looks it up
 * through the hidden android.os.ServiceManager by reflection, and isAvailable requires the binder
 * to be non-null, alive and answering pingBinder.
 */
package com.alipay.dtx;

import android.os.IBinder;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class RetailerServiceProxy {

    private static final String TAG = "RetailerServiceProxy";
    private static final String SERVICE_NAME = "ant.RetailerService";
    private static IBinder sService;

    public static boolean isAvailable() {
        try {
            // Each call repeats the lookup and overwrites the shared sService, so the field holds
            // only the result of the latest check.
            sService = getService();
            if (sService != null && sService.isBinderAlive() && sService.pingBinder()) {
                Log.i(TAG, "TEE is available!!!");
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        Log.e(TAG, "TEE is not available!!!");
        return false;
    }

    private static synchronized IBinder getService() {
        try {
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method method = serviceManagerClass.getMethod("getService", new Class[]{String.class});
            // The lookup is invoked on a newly created ServiceManager instance; any exception in
            // the reflection, including creating that instance, is logged and returns null.
            IBinder ret = (IBinder) method.invoke(serviceManagerClass.newInstance(), new Object[]{SERVICE_NAME});
            if (ret != null) {
                return ret;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
        return null;
    }
}
