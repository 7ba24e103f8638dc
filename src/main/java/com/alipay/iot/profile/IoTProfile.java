/*
 * Holds device profile values (DT, supplier id, item id and the two names) read once from the
 * profile content provider and then served from fields. initIoTProfile must be called with a
 * Context first; until then every getter returns null. It runs one provider query per key and
 * keeps the value of the last row returned, or null when the query fails or returns no rows. The
 * single instance is created lazily through the nested holder class.
 */
package com.alipay.iot.profile;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class IoTProfile {
    private static final String TAG = "IoTProfile";

    private Context mContext = null;

    private String dtValue = null;

    private String itermidValue = null;

    private String spidValue = null;
    private String itermNameValue =null;
    private String spNameValue =null;

    /**
     * Returns the one instance held by SingletonInstance, which is created on first access to that
     * holder class.
     */
    public static synchronized IoTProfile getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * 获取DT（俗称PK）
     * @return  返回DT字符串
     */
    public String getDT() {
        return dtValue;
    }

    /**
     * 获取 ITEM ID
     * @return  返回itemID字符串
     */

    public String getItermId() {
        return itermidValue;
    }

    /**

     * 获取 SP ID
     * @return  返回spID字符串
     */
    public String getSPId() {
        return spidValue;
    }


    /**
     * 获取 ItermName
     * @return  返回ItermName字符串
     */
    public String getItermName() {
        return itermNameValue;
    }

    /**
     * 获取 SPName
     * @return  返回SPName字符串
     */
    public String getSPName() {
        return spNameValue;
    }

    /**
     * 获取 IoT Profile内容
     * @param context 由于需要访问Content info， 这里需要系统的Context
     */
    public void initIoTProfile(Context context) {
        // queryContent reads mContext, so it must be set before the queries below.
        mContext = context;
        // Each line is a separate provider query; BIZID is not queried, but the provider answers
        // an ITEMID query with the BIZID value when no ITEMID is stored.
        dtValue = queryContent(IoTClientConstant.FACTORY_PARAM_NATIVE_PK_KEY);
        spidValue = queryContent(IoTClientConstant.FACTORY_PARAM_NATIVE_SPID_KEY);
        itermidValue = queryContent(IoTClientConstant.FACTORY_PARAM_NATIVE_ITEM_KEY);
        itermNameValue = queryContent(IoTClientConstant.FACTORY_PARAM_NATIVE_ITEMNAME_KEY);
        spNameValue = queryContent(IoTClientConstant.FACTORY_PARAM_NATIVE_SUPPLIERNAME_KEY);
    }

    private String queryContent(String column) {
        String result = null;
        ContentResolver cr = mContext.getContentResolver();
        Uri uri = Uri.parse(IoTClientConstant.CONTENT_PROFILE_URI);
        Cursor cursor = null;
        try {
            String key = column;
            // The key goes in as the selection; for a non-empty selection the provider returns one
            // row with columns key and value.
            cursor = cr.query(uri, null, key, null, "");
            int value_count = 0;
            if (null != cursor) {
                value_count = cursor.getCount();
                // If several rows come back the last value wins; with zero rows result stays null.
                while (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
                cursor.close();
            } else {
                Log.e(TAG, "profile info is null, key :" + column);
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller gets null or whatever value was read before
            // the error.
            e.printStackTrace();
        }
        return result;
    }

    private static class SingletonInstance {
        private static final IoTProfile INSTANCE = new IoTProfile();
    }
}
