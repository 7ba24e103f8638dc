package com.alipay.deviceid.tool.other;

import com.alipay.deviceid.apdid.collector.DeviceInfo2;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * String helpers shared by the device-id part. Every method is null-safe.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class StringTool {
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    private static final Random RANDOM = new Random();

    private StringTool() {
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True for a non-empty string made only of '0', such as the IMEI of a device without a modem.
     */
    public static boolean isZero(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }

    public static String getNonNullString(String str) {
        return str == null ? "" : str;
    }

    public static String getNonNull(String str) {
        return getNonNullString(str);
    }

    /**
     * defValue when the map is null or has no entry for the key.
     */
    public static String getValue(Map<String, String> map, String key, String defValue) {
        if (map == null || !map.containsKey(key)) {
            return defValue;
        }
        return map.get(key);
    }

    /**
     * "" when the key is absent or the value is JSON null.
     */
    public static String getValue(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static String getString(Map<String, String> map, String key) {
        return getString(map, key, "");
    }

    public static String getString(Map<String, String> map, String key, String defValue) {
        if (map == null) {
            return defValue;
        }
        String value = map.get(key);
        return value == null ? defValue : value;
    }

    public static int parseInt(String str, int defValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double parseDouble(String str, double defValue) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Escapes every character outside printable ASCII as a Java-style unicode escape.
     */
    public static String unicode(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean hasUnicode(String str) {
        return str != null && UNICODE_ESCAPE.matcher(str).find();
    }

    /**
     * Replaces each unicode escape in the text by the character it stands for; the rest stays.
     */
    public static String unicodeToString2(String str) {
        if (str == null) {
            return "";
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(str);
        StringBuffer sb = new StringBuffer(str.length());
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * A window of len characters at a random offset; the whole string when it is not longer.
     */
    public static String subRandomString(String str, int len) {
        if (str == null || len <= 0) {
            return "";
        }
        if (str.length() <= len) {
            return str;
        }
        int start = RANDOM.nextInt(str.length() - len + 1);
        return str.substring(start, start + len);
    }

    public static String getSystemProperty(String key, String defValue) {
        return DeviceInfo2.getSystemProperty(key, defValue);
    }

    public static String formatTimestamp(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date(timeMillis));
    }
}
