/*
 * Caches device profile strings read from a fixed content-provider URI. initIoTProfile must run
 * with a Context before values are available; until then, or when a query yields nothing, the
 * getters return null. Setters overwrite single values, which is how DeviceDataModel fills its own
 * instance. getInstance hands out one lazily built shared instance, but the public constructor
 * still allows separate ones. getKeyValue is a standalone parser for newline-separated key=value
 * text.
 */
package com.alipay.iotsdk.main.device.api.profile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
public class IoTProfile {

    private static final String TAG = "IoTProfile";

    private Context mContext = null;

    // values
    private String dtValue = null;
    private String itermidValue = null;
    private String spidValue = null;

    /**
     * These two names have no setters and change only through initIoTProfile.
     */
    private String itermNameValue = null;
    private String spNameValue = null;

    /**
     * The holder class is initialised on first use, so the shared instance is built lazily and
     * once under class-initialisation rules.
     */
    public synchronized static IoTProfile getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public String getDT() {
        return dtValue;
    }

    public String getItermId() {
        return itermidValue;
    }

    public String getSPId() {
        return spidValue;
    }

    public String getItermName() {
        return itermNameValue;
    }

    public String getSPName() {
        return spNameValue;
    }

    private String dcValue = null;

    public String getDcValue() {
        return dcValue;
    }

    public IoTProfile() {

    }

    /**
     * Each key is a separate synchronous provider query on the caller's thread; calling this again
     * refreshes all six values and discards anything set through the setters.
     */
    public void initIoTProfile(Context context) {
        mContext = context;
        dtValue = queryContent("DT");
        spidValue = queryContent("SUPPLIERID");
        itermidValue = queryContent("ITEMID");
        itermNameValue = queryContent("ITEMNAME");
        spNameValue = queryContent("SUPPLIERNAME");
        dcValue = queryContent("DC");
        Log.e(TAG, "initIoTProfile : " + dtValue);
    }

    private String queryContent(String key) {
        String valueGet = null;
        Cursor cursor = null;
        // A null Context passed to initIoTProfile fails here with NullPointerException, because
        // this line sits outside the try block.
        ContentResolver contentResolver = mContext.getContentResolver();
        Uri uri = Uri.parse("content://com.alipay.iot.profile");

        try {
            cursor = contentResolver.query(uri,null, key, null, "");

            if (cursor != null) {
                int count = cursor.getCount();

                // Every row is read and the last row's value column wins; when there are zero
                // rows, valueGet stays null.
                while (cursor.moveToNext()) {
                    //  column index key, value
                    int index = cursor.getColumnIndex("value");
                    valueGet = cursor.getString(index);
                }

                cursor.close();
            }else{
                Log.e(TAG, "profile info is null, key :" + key);
            }

        }
        catch(Exception e){
            // Failures are only printed, and the method returns whatever was read before the
            // exception, usually null.
            e.printStackTrace();
        }
        return valueGet;
    }


    /**
     * Returns the text between the first and second '=' on the first line whose part before '='
     * equals key. For example, "DT=5\nDC=1" with key DC gives "1", "A=b=c" with key A gives "b",
     * "DC=" gives an empty string, and a bare "DC" gives null.
     */
    public static String getKeyValue(String text, String key) {

        if(text != null) {
            Map<String, String> spmap = new HashMap<String, String>();
            String[] str = text.split("\n");

            for (String kv : str) {
                String[] joins = kv.split("=", -1);
                if (joins[0].equals(key)) {
                    return joins.length > 1 ? joins[1] : null;
                }
            }
        }

        return null;
    }

    public void setDtValue(String dtValue) {
        this.dtValue = dtValue;
    }

    public void setItermidValue(String itermidValue) {
        this.itermidValue = itermidValue;
    }

    public void setSpidValue(String spidValue) {
        this.spidValue = spidValue;
    }

    public void setDcValue(String dcValue) {
        this.dcValue = dcValue;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by concatenation, with values neither escaped nor null-checked, so
        // a null DT prints as "DT": "null".
        String profile = "{\"DT\": \"" + dtValue + "\", " +
                "\"SUPPLIERID\": \"" + spidValue + "\", " +
                "\"ITEMID\": \"" + itermidValue + "\"" ;

        // DC is appended unquoted and only when it is non-empty; for example, a dcValue of 1 adds
        // ,"DC":1 just before the closing brace.
        if(dcValue != null && dcValue.length() > 0){
            profile += ",\"DC\":" + dcValue;
        }

        profile += " }";
        return profile;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-device",ExportJarName = "api",Level = "lib",Product = "IoTSDK-Core")
    private static class SingletonInstance {
        private static final IoTProfile INSTANCE = new IoTProfile();
    }
}
