package com.alipay.iot.bpaas.api.abcp;

import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Session ids and the parameters of an inner invoke.
 */
public class ParamCodec {

    /**
     * appId:serviceCode:random, unique per start.
     */
    public static String createSessionId(String appId, String code) {
        return appId + BundleKeys.SEPARATOR + code + BundleKeys.SEPARATOR + UUID.randomUUID().toString().replace("-", "");
    }

    public static String encode(String appId, String code) {
        return createSessionId(appId, code);
    }

    /**
     * A copy whose values a Bundle can carry: strings, numbers, booleans, Bundles, Parcelables and Serializables stay,
     * anything else becomes its JSON text.
     */
    public static Map<String, Object> encode(Map<String, Object> params) {
        Map<String, Object> encoded = new HashMap<String, Object>();
        if (params == null) {
            return encoded;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof Bundle || value instanceof Parcelable || value instanceof Serializable) {
                encoded.put(entry.getKey(), value);
            } else {
                encoded.put(entry.getKey(), JSON.toJSONString(value));
            }
        }
        return encoded;
    }

    public static Bundle toBundle(Map<String, Object> params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null || value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                bundle.putString(key, JSON.toJSONString(value));
            }
        }
        return bundle;
    }
}
