/*
 * Rewrites messages for locally handled services before they go out. For "service_print", the
 * payload's "cmds" string is encoded as GB2312, gzipped, Base64-encoded and written back into the
 * JSON. Messages with any other key, or with no key, pass through unchanged, and a failure returns
 * null.
 */
package com.alipay.iot.service.xconnectserver.service;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.sdk.xconnect.XpMessage;
import com.alipay.iot.service.xconnectserver.utils.XLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "iotsdk-base-xpconnect", Level = "base-component", Product = "IoTSDK-Base")
public class ServiceManager {
    private static final String TAG = ServiceManager.class.getSimpleName();
    /**
     * Returns the same object after changing its payload in place, or null when the print payload
     * cannot be rebuilt, so callers must handle null.
     */
    public static XpMessage localServiceManager(XpMessage xpMessagePkt){
        String service = xpMessagePkt.getServiceKey();
        if(TextUtils.isEmpty(service))
            return xpMessagePkt;
        if(service.equals("service_print")) {
            try {
                JSONObject jsonObject = JSON.parseObject(xpMessagePkt.getPayload());
                // A missing or empty "cmds" makes compress return null, and any exception in this
                // block makes the method return null.
                byte[] gzip_buff = compress(jsonObject.getString("cmds"), "GB2312");
                gzip_buff = Base64.encode(gzip_buff, Base64.DEFAULT);
                // Base64 output is plain ASCII, so turning it into a String with GB2312 keeps the
                // text unchanged.
                jsonObject.put("cmds", new String(gzip_buff, "GB2312"));
                xpMessagePkt.setPayload(jsonObject.toJSONString());
            } catch (Exception e) {
                XLog.i(TAG, "localServiceManager: handle print msg fail.");
                return  null;
            }
        }
        return xpMessagePkt;
    }

    /**
     * Returns gzip bytes of data in the given charset, or null for empty input or when writing or
     * closing fails.
     */
    public static byte[] compress(String data, String encoding) {
        if(TextUtils.isEmpty(data))
            return null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream out = null;
        try {
            bos = new ByteArrayOutputStream();
            out = new GZIPOutputStream(bos);
            out.write(data.getBytes(encoding));
        } catch (IOException e) {
            XLog.i(TAG, "gzip compress error.");
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                XLog.i(TAG, "compress fail.");
                return null;
            }
        }
        // the gzip stream is closed first so its trailer is flushed into bos
        return bos.toByteArray();
    }
}
