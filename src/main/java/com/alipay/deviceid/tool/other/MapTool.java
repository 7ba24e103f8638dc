/*
 * Converts between maps and fastjson objects or strings, and reads typed values from loosely typed
 * maps with a fallback default. The getters return the default for a null map, a missing key or,
 * except in getDouble, a value of the wrong boxed type. Conversion errors are logged through
 * Logger and also yield defaults.
 */
package com.alipay.deviceid.tool.other;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Iterator;
import java.util.Map;

/**
 * MapTool
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class MapTool {
    /**
     * Passed to Logger.e(String, Throwable), which logs it as a message line before the exception
     * under Logger's own tag, not as a log tag.
     */
    private static final String TAG = "MapTool";

    //
    // 转换函数
    //

    public static JSONObject map2json(Map<String, String> jo) {
        // Null or empty input yields an empty object, never null.
        JSONObject pairs = new JSONObject();

        if (jo != null && jo.size() > 0) {
            try {
                Iterator<Map.Entry<String, String>> it = jo.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();

                    pairs.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }

        return pairs;
    }

    /**
     * Binds by round-tripping through a JSON string, so only what fastjson serializes and cls can
     * accept carries over; a null map returns null.
     */
    public static Object map2object(Map<String, ?> map,Class cls) {
        if (map == null) {
            return null;
        }

        String json = JSON.toJSONString(map);
        return JSON.parseObject(json,cls);
    }

    public static String mapItem2jsonString(Map<String, ?> map, String key) {
        // Strings return unchanged, without added quotes; other values are serialized, and a
        // missing key or a serialization error gives an empty string.
        Object o = map.get(key);
        if (o == null) {
            return "";
        }

        if (o instanceof String) {
            return (String) o;
        }

        try {
            String s = JSON.toJSONString(o);
            return s;
        } catch (Exception e) {
            Logger.e(TAG, e);
            return "";
        }
    }


    public static String map2jsonString(Map<String, ?> map) {
        return JSON.toJSONString(map);
    }


    //
    // 获取Map数据扩展函数
    //

    public static double getDouble(Map<String, ?> map, String key, double def) {
        if (map == null) {
            return def;
        }

        Object value = map.get(key);

        // 无内容
        if (value == null) {
            return def;
        }

        // 尝试转换类型
        try {
            // Parses the value's text, so numbers and numeric strings both work: Integer 2 gives
            // 2.0 and "3.5" gives 3.5; unparsable text is logged and def returned.
            return Double.parseDouble(value.toString());
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

        return def;
    }

    public static Long getLong(Map<String, ?> map, String key, long def) {
        if (map == null) {
            return def;
        }

        Object value = map.get(key);

        // 无内容
        if (value == null) {
            return def;
        }

        // 类型不正确
        if (value instanceof Long == false) {
            return def;
        }

        return (Long) value;
    }

    public static int getInt(Map<String, ?> map, String key, int def) {
        if (map == null) {
            return def;
        }

        Object value = map.get(key);

        // 无内容
        if (value == null) {
            return def;
        }

        // 类型不正确
        if (value instanceof Integer == false) {
            return def;
        }

        return (Integer) value;
    }

    public static int getInt(Map<String, ?> map, String key) {
        return getInt(map, key, 0);
    }

    public static String getString(Map<String, ?> map, String key, String def) {
        if (map == null) {
            return def;
        }

        Object value = map.get(key);

        // 无内容
        if (value == null) {
            return def;
        }

        // 类型不正确
        if (value instanceof String == false) {
            return def;
        }

        return (String) value;
    }

    public static String getString(Map<String, ?> map, String key) {
        return getString(map, key, "");
    }
}
