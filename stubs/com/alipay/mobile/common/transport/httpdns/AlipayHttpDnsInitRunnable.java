package com.alipay.mobile.common.transport.httpdns;

import android.content.Context;

/**
 * Stand-in for the transport SDK's HTTP-DNS start-up task: creates the shared DNS client.
 */
public class AlipayHttpDnsInitRunnable implements Runnable {
    private final Context context;
    private final int flag;

    public AlipayHttpDnsInitRunnable(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void run() {
        AlipayHttpDnsClient.init(context, flag);
    }
}
