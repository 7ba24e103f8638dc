package com.alipay.deviceid.tool.other;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Digests of collected values. Tasks only compare them with the hash stored after the last upload.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class HashTool {
    private HashTool() {
    }

    /**
     * Hash of the values of the listed keys, in list order; an absent key counts as "".
     */
    public static String genHash(Map<String, String> map, List<String> keys) {
        List<String> values = new ArrayList<String>();
        if (keys != null) {
            for (String key : keys) {
                values.add(map == null ? "" : StringTool.getString(map, key));
            }
        }
        return genHash(values);
    }

    /**
     * SHA-256 hex of the items joined by a separator that collected values do not contain.
     */
    public static String genHash(List<String> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (String item : items) {
                sb.append(StringTool.getNonNullString(item)).append('\u0001');
            }
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return ByteTool.byte2hex(digest.digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return String.valueOf(sb.toString().hashCode());
        }
    }
}
