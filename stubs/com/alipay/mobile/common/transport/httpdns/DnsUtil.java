package com.alipay.mobile.common.transport.httpdns;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the transport SDK's DNS helper: system DNS lookup (no addresses when it fails) and
 * the process flag the DNS client is created with (main process or another one).
 */
public class DnsUtil {
    public static final int FLAG_MAIN_PROCESS = 1;
    public static final int FLAG_OTHER_PROCESS = 2;

    public static InetAddress[] getAllByName(String host) {
        try {
            return InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            return new InetAddress[0];
        }
    }

    public static int getFlag(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return FLAG_MAIN_PROCESS;
        }
        return context.getPackageName().equals(Application.getProcessName()) ? FLAG_MAIN_PROCESS : FLAG_OTHER_PROCESS;
    }
}
