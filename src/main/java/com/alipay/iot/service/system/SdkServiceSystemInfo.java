/*
 * Stores SDK state, chiefly a profile update status, in a private SharedPreferences file reached
 * through a static Context. setContext must run first. Until then the getter returns 0 and the
 * setter does nothing.
 */
package com.alipay.iot.service.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 存储SDK信息，存在共享文件区域
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class SdkServiceSystemInfo {
    public static final String KEY_PROFILE_UPDATE = "profile_update_status";
    public static final String SDK_SERVICE_SYSTEM_INFO = "alipay_sdk_sys_info";
    public static final String KEY_HAS_FLUSH_MDAP = "KEY_HAS_FLUSH_MDAP";
    private static Context context;

    /**
     * 获取接收端profile更新状态
     */
    public static int getReceivedProfileUpdateStatus(){
        int updateStatus = 0;
        if (context != null) {
            SharedPreferences info = context.getSharedPreferences(SDK_SERVICE_SYSTEM_INFO, Context.MODE_PRIVATE);
            if (info != null) {
                int status = info.getInt(KEY_PROFILE_UPDATE, 0);
                // Valid statuses are 0 to 2. For example, a stored 5 is logged, overwritten with 0
                // and returned as 0, so bad data is repaired on the first read.
                if (status < 0 || status > 2) {
                    Log.e("ProfileUpdateStatus", "Got error status " + status);
                    status = 0;
                    setReceivedProfileUpdateStatus(status);
                }
                updateStatus = status;
            }
        }

        return updateStatus;
    }

    /**
     * 设置接收端profile更新状态
     * @param status
     */
    public static void setReceivedProfileUpdateStatus(int status){
        if (context != null) {
            SharedPreferences info = context.getSharedPreferences(SDK_SERVICE_SYSTEM_INFO, Context.MODE_PRIVATE);
            if(info != null) {
                SharedPreferences.Editor editor = info.edit();
                editor.putInt(KEY_PROFILE_UPDATE, status);
                // apply() writes to disk in the background, while later reads through the same
                // preferences see the new value at once.
                editor.apply();
            }
        }
    }

    public static void setContext(Context context) {
        SdkServiceSystemInfo.context = context;
    }
}
