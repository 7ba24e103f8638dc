/*
 * Persists error records and repair bookkeeping in one private SharedPreferences file named by
 * SRKey, opened through IotSDKGlobal's storage context on every call. Error records are Gson JSON
 * stored under their ErrorType name, so each module keeps at most one record and a newer update
 * overwrites it. The same file also holds a duplicate-SN flag, a repair flag, a "time:count"
 * repair string, two reboot counters and the last saved SN. Every write uses apply(), so later
 * reads in this process see the new value at once while the disk write happens in the background.
 */
package com.alipay.iotsdk.main.framework.errorcenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

/**
 * list all error info here, prevent lost. Notice: the "Persistent" means save data in the local (SharedPreferences).
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ErrorSharedPrefereces {
    private static final String TAG = "sdk_error";

    /**
     * Name of the preferences file shared by every method here, so all keys below must stay
     * distinct from each other and from the ErrorType names.
     */
    private static final String SRKey = "error_code_key";

    /**
     * Overwrites the stored record for errorInfo's type with its JSON form; a null errorInfo is
     * only logged and nothing is written.
     */
    public static void updateErrorInfoFromSharedPrefereces(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            Log.d(TAG, "set errorInfo = null");
            return;
        }

        SharedPreferences sharedPreferences = IotSDKGlobal.getStorageContext().getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The enum constant's name is the storage key, so renaming a constant leaves its old
        // record unreachable.
        String errorInfoKey = errorInfo.type.name();
        Gson gson = new Gson();
        String errorInfoString = gson.toJson(errorInfo);

        Log.d(TAG, "set errorInfoKey = " + errorInfoKey + ", errorInfoString = " + errorInfoString);

        editor.putString(errorInfoKey, errorInfoString);
        editor.apply();
    }

    /**
     * Returns null when no record was stored for this type; errorType must be non-null because its
     * name() forms the key.
     */
    public static ErrorInfo getErrorInfoFromSharedPrefereces(ErrorType errorType) {
        SharedPreferences sharedPreferences = IotSDKGlobal.getStorageContext().getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);

        String errorInfoKey = errorType.name();
        String errorInfoString = sharedPreferences.getString(errorInfoKey, null);
        if (errorInfoString == null) {
            Log.d(TAG, "get errorInfoString = null");
            return null;
        }

        Log.d(TAG, "get errorInfoKey = " + errorInfoKey + ", errorInfoString = " + errorInfoString);
        Gson gson = new Gson();
        return gson.fromJson(errorInfoString, ErrorInfo.class);
    }

    /**
     * Removes each stored error whose code is the module's success code.
     */
    public static void resetErrorInfoFromSharedPrefereces() {
        SharedPreferences sharedPreferences = IotSDKGlobal.getStorageContext().getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        // The editor is opened before the reads, and all removals gather in it and are written by
        // the single apply() at the end.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //network
        ErrorInfo errorInfo = getErrorInfoFromSharedPrefereces(ErrorType.Network);
        // Each type is compared with its own fixed code; a record holding any other code stays in
        // place.
        if (errorInfo != null && errorInfo.errCode.equals("F1000")) {
            editor.remove(errorInfo.type.name());
        }

        //sec
        errorInfo = getErrorInfoFromSharedPrefereces(ErrorType.Sec);
        if (errorInfo != null && errorInfo.errCode.equals("F2000")) {
            editor.remove(errorInfo.type.name());
        }

        //apdid
        errorInfo = getErrorInfoFromSharedPrefereces(ErrorType.Apdid);
        if (errorInfo != null && errorInfo.errCode.equals("F3000")) {
            editor.remove(errorInfo.type.name());
        }

        //config
        errorInfo = getErrorInfoFromSharedPrefereces(ErrorType.Config);
        if (errorInfo != null && errorInfo.errCode.equals("F4000")) {
            editor.remove(errorInfo.type.name());
        }

        editor.apply();
    }

    /**
     * Stored in the same file as the error records, under a key that cannot clash with an
     * ErrorType name.
     */
    private static final String Duplicate_SN_Key = "Duplicate_SN_Key";

    public static void setDuplicateSn(boolean duplicateSn) {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Duplicate_SN_Key, duplicateSn);
        editor.apply();
    }

    /**
     * Returns false if the flag was never written.
     */
    public static boolean getDuplicateSn() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(Duplicate_SN_Key, false);
    }

    /**
     * Repair and reboot keys share the error file, so clearing one key never touches the others.
     */
    private static final String Repair_Flag_Key = "Repair_Flag_Key";
    private static final String Repair_Info_Key = "Repair_Info_Key";
    private static final String Repair_Reboot_Key = "Repair_Reboot_Key";
    private static final String Repair_WaitNetwork_Key = "Repair_WaitNetwork_Key";

    public static void saveRepairFlag() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Repair_Flag_Key, true);
        editor.apply();
    }

    public static boolean isRepairFlagSet() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean(Repair_Flag_Key, false);
    }

    /**
     * Writes false instead of removing the key; isRepairFlagSet reads false in both cases.
     */
    public static void clearRepairFlag() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Repair_Flag_Key, false);
        editor.apply();
    }

    /**
     * Reads the stored count, adds one, and stores it with the current time. For example, a stored
     * "5000:2" becomes "<now>:3"; when nothing is stored or it cannot be parsed, the count
     * restarts at 1.
     */
    public static void updateRepairInfo() {
        Pair<Long, Integer> info = getRepairInfo();

        Long time = System.currentTimeMillis();
        Integer repairCount = 1;
        if (info != null) {
            repairCount = info.second + 1;
        }
        // Format must stay "millis:count" because getRepairInfo splits on the colon and expects
        // exactly two parts.
        String value = time.toString() + ":" + repairCount.toString();

        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Repair_Info_Key, value);
        editor.apply();
    }

    /**
     * Parses the "millis:count" string, so "5000:2" gives (5000, 2). It returns null when the
     * value is missing or empty, when it does not split into exactly two parts (for example
     * "5000"), or when either part fails to parse.
     */
    public static Pair<Long, Integer> getRepairInfo() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        String value = sharedPreferences.getString(Repair_Info_Key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        String[] valueList = value.split(":");
        if (valueList == null || valueList.length != 2) {
            return null;
        }

        // Also catches numbers out of range, such as a count above Integer.MAX_VALUE.
        try {
            Long time = Long.parseLong(valueList[0]);
            Integer repairCount = Integer.parseInt(valueList[1]);
            return new Pair<Long, Integer>(time, repairCount);
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearRepairInfo() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(Repair_Info_Key);
        editor.apply();
    }

    // reboot counter
    public static void incRebootCount() {
        // Read-then-write: the default 0 for an absent key makes the first call store 1.
        int count = getRebootCount() + 1;

        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Repair_Reboot_Key, count);
        editor.apply();
    }

    public static int getRebootCount() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(Repair_Reboot_Key, 0);
    }

    /**
     * Removes the key, so getRebootCount returns 0 again.
     */
    public static void clearRebootCount() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(Repair_Reboot_Key);
        editor.apply();
    }

    // reboot counter while waiting for the network
    public static void incNetworkRebootCount() {
        // Counts the same way as incRebootCount, but under its own key, so the two counters move
        // independently.
        int count = getNetworkRebootCount() + 1;

        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(Repair_WaitNetwork_Key, count);
        editor.apply();
    }

    public static int getNetworkRebootCount() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt(Repair_WaitNetwork_Key, 0);
    }

    public static void clearNetworkRebootCount() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(Repair_WaitNetwork_Key);
        editor.apply();
    }

    // last saved sn
    private static final String Repair_LastSn_Key = "Repair_LastSn_Key";

    /**
     * Per SharedPreferences, putting null removes the key, after which getLastSavedSn returns
     * null.
     */
    public static void setLastSavedSn(String lastSn) {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Repair_LastSn_Key, lastSn);
        editor.apply();
    }

    /**
     * Returns null if no SN was ever saved.
     */
    public static String getLastSavedSn() {
        Context context = IotSDKGlobal.getStorageContext();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SRKey, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(Repair_LastSn_Key, null);
    }
}
