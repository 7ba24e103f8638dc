package com.alipay.mobile.common.transport.utils;

/**
 * Stand-in for the transport SDK's server clock: keeps the offset between the server time last
 * reported (by a reply header) and the local clock.
 */
public class ServerTimeManager {
    private static final ServerTimeManager INSTANCE = new ServerTimeManager();
    private volatile long offsetMillis;

    public static ServerTimeManager getInstance() {
        return INSTANCE;
    }

    public void setServerTime(long serverTimeMillis) {
        offsetMillis = serverTimeMillis - System.currentTimeMillis();
    }

    public long getServerTime() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
