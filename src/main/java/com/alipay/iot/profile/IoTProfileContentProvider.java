/*
 * Read-only content provider serving device profile key/value pairs from an in-memory map filled
 * once in onCreate. It first tries three system properties; only if any of them is unset does it
 * parse a profile.dat text file, from external storage when a marker file names a DEV or TST
 * environment, otherwise from the app's assets. The parser splits lines on '=' and strips
 * whitespace. query returns a two-column cursor of all pairs or of one requested key; write
 * operations do nothing.
 */
package com.alipay.iot.profile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class IoTProfileContentProvider extends ContentProvider {

    private static final String KEY_BIZID = "BIZID";
    private static final String KEY_DT = "DT";
    private static final String KEY_SUPPLIERID = "SUPPLIERID";
    private static final String KEY_ITEMID = "ITEMID";
    /**
     * getProperty's fallback; a property equal to this string counts as unset.
     */
    private static final String SYSTEM_PROPERTY_DEFAUL_VALUE = "unknow";

    private static final String[] COLUMN_NAME = {"key", "value"};
    private HashMap<String, String> mProfileMap = new HashMap<String, String>();

    @Override
    public boolean onCreate() {
        // System properties win; the file is read only when one of the three is unset. onCreate
        // returns true even when no source yields data, leaving the map empty.
        if (!loadProfileFromSystemProperty()) {
            if (isUserDebug()) {
                fromSDCard();
            } else {
                fromAssets();
            }
        }
        return true;
    }

    private boolean isUserDebug() {
        File sdkEnv = new File(Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + IoTClientConstant.SDK_STORAGE_ROOT + "/.sdk_env");
        if (sdkEnv.exists()) {
            //读取debug值
            String debugContent = null;
            try {
                // The whole file is read as text and compared exactly below, so it must hold only
                // DEV or TST, with no newline or spaces.
                byte[] buf = new byte[Long.valueOf(sdkEnv.length()).intValue()];
                FileInputStream fis = new FileInputStream(sdkEnv);
                fis.read(buf);
                fis.close();
                debugContent = new String(buf);
            } catch (IOException e) {
                //ignore
            }
            // A read failure leaves debugContent null, which matches neither string, so the device
            // counts as non-debug.
            if ("DEV".equals(debugContent) || "TST".equals(debugContent)) {
                return true;
            }
        }
        return false;
    }

    private void fromSDCard() {
        // A missing file leaves the map empty; read errors are only printed.
        String path = Environment.getExternalStoragePublicDirectory("").getAbsolutePath() + IoTClientConstant.RUNTIME_PATH + IoTClientConstant.PROFILE_FILE;
        File profileDat = new File(path);
        if (profileDat.exists()) {
            try {
                byte[] profileContent = new byte[Long.valueOf(profileDat.length()).intValue()];
                FileInputStream fis = new FileInputStream(profileDat);
                fis.read(profileContent);
                fis.close();
                decodeProfile(profileContent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void fromAssets() {
        try {
            InputStream profileIS = getContext().getAssets().open(IoTClientConstant.PROFILE_FILE);
            // The buffer is sized by available(), taken here as the asset's full length.
            byte[] profileContent = new byte[profileIS.available()];
            profileIS.read(profileContent);
            profileIS.close();
            decodeProfile(profileContent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean loadProfileFromSystemProperty() {
        // Only DT, SUPPLIERID and ITEMID come from properties; on this path the names and BIZID
        // are absent from the map.
        String ro_alipayiot_dt = getProperty("ro.alipayiot.dt", SYSTEM_PROPERTY_DEFAUL_VALUE);
        String ro_alipayiot_supplierid = getProperty("ro.alipayiot.supplierid", SYSTEM_PROPERTY_DEFAUL_VALUE);
        String ro_alipayiot_itmeid = getProperty("ro.alipayiot.itemid", SYSTEM_PROPERTY_DEFAUL_VALUE);
        // All three must be set; one unset value discards the other two and falls back to the
        // file.
        if (ro_alipayiot_dt.equals(SYSTEM_PROPERTY_DEFAUL_VALUE) || ro_alipayiot_supplierid.equals(SYSTEM_PROPERTY_DEFAUL_VALUE) || ro_alipayiot_itmeid.equals(SYSTEM_PROPERTY_DEFAUL_VALUE)) {
            return false;
        } else {
            mProfileMap.put(KEY_DT, ro_alipayiot_dt);
            mProfileMap.put(KEY_SUPPLIERID, ro_alipayiot_supplierid);
            mProfileMap.put(KEY_ITEMID, ro_alipayiot_itmeid);
            return true;
        }
    }

    /**
     * Calls the static SystemProperties.get(key, default) by reflection; the Class object passed
     * as receiver is ignored for a static method. Any reflection failure returns defaultValue.
     */
    public static String getProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private void decodeProfile(byte[] profile) {
        // Splitting on both CR and LF handles LF and CRLF endings alike and skips blank lines.
        StringTokenizer st = new StringTokenizer(new String(profile), "\r\n");
        while (st.hasMoreTokens()) {
            String keyValue = st.nextToken();
            StringTokenizer kvTokenizer = new StringTokenizer(keyValue, "=");
            // Whitespace is removed everywhere, not only at the ends: " ITEM NAME = a b " stores
            // key ITEMNAME with value ab.
            String key = kvTokenizer.nextToken().replaceAll("\\s*", "");
            // Text after a second '=' is dropped: "DT=a=b" stores DT as a. A line such as "DT="
            // yields one token and is skipped. A repeated key overwrites the earlier value.
            if (kvTokenizer.hasMoreTokens()) {
                String value = kvTokenizer.nextToken().replaceAll("\\s*", "");
                mProfileMap.put(key, value);
            } else {
                continue;
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Capacity 1 only presizes the cursor; it grows as rows are added.
        MatrixCursor cursor = new MatrixCursor(COLUMN_NAME, 1);
        // A null or empty selection returns every stored pair, in HashMap iteration order.
        if (TextUtils.isEmpty(selection)) {
            for (Map.Entry<String, String> entrySet : mProfileMap.entrySet()) {
                cursor.addRow(new String[]{entrySet.getKey(), entrySet.getValue()});
            }
        } else {
            // ITEMID and BIZID are interchangeable: either returns the ITEMID value, or BIZID's
            // when no ITEMID is stored, so with only BIZID=42 stored, selection ITEMID gives the
            // row (ITEMID, 42). An unknown key still yields one row whose value is null.
            cursor.addRow(new String[]{selection, KEY_ITEMID.equals(selection) || KEY_BIZID.equals(selection) ? (null != mProfileMap.get(KEY_ITEMID) ? mProfileMap.get(KEY_ITEMID) : mProfileMap.get(KEY_BIZID)) : mProfileMap.get(selection)});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // not supported
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // not supported
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // not supported
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // not supported
        return 0;
    }
}
