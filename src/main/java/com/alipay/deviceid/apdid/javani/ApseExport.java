package com.alipay.deviceid.apdid.javani;

import android.content.Context;
import android.util.Base64;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Packing of collected device data for upload, and the local address seen on the way to a host.
 * The data is gzip-compressed and Base64-encoded, so the packed bytes stay plain text.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class ApseExport {
    private static volatile ApseExport instance;
    private ApseExport() {
    }

    public static ApseExport getInstance(Context context) {
        if (instance == null) {
            synchronized (ApseExport.class) {
                if (instance == null) {
                    instance = new ApseExport();
                }
            }
        }
        return instance;
    }

    public void init() {
        Logger.d("ApseExport", "device data packing ready (gzip + Base64)");
    }

    /**
     * gzip + Base64 (one line) of the UTF-8 JSON text; null when packing fails.
     */
    public byte[] packDeviceData(String json) {
        if (json == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
            gzip.close();
            return Base64.encode(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.e("ApseExport", e);
            return null;
        }
    }

    /**
     * The address of this device on the route to host:port, found by connecting to it within one
     * second; "" when the host cannot be reached.
     */
    public String getRealIpAddress(String host, int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 1000);
            return socket.getLocalAddress().getHostAddress();
        } catch (Exception e) {
            Logger.e("ApseExport", "real ip of " + host + ":" + port + " failed: " + e);
            return "";
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
