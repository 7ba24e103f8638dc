package com.alipay.mobile.common.transport;

import com.alipay.mobile.common.transport.context.TransportContext;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the transport SDK's channel strategy. There is no server-sent strategy here: the
 * AMDC switch is only remembered, no operation is marked for the short link, and the RPC error
 * count is kept by the HTTP worker.
 */
public class TransportStrategy {
    private static volatile boolean amdcSwitch = true;
    private static final AtomicInteger rpcErrorCount = new AtomicInteger();

    public static void setAmdcSwitch(boolean on) {
        amdcSwitch = on;
    }

    public static boolean isAmdcSwitchOn() {
        return amdcSwitch;
    }

    public static void fillCurrentReqInfo(boolean isRpc, String protocol, TransportContext transportContext) {
        transportContext.currentReqInfo.isRpc = isRpc;
        transportContext.currentReqInfo.protocol = protocol;
    }

    public static boolean isSupportShortLink(String operationType) {
        return false;
    }

    public static void increaseRpcErrorCount() {
        rpcErrorCount.incrementAndGet();
    }

    public static void resetRpcErrorCount() {
        rpcErrorCount.set(0);
    }

    public static int getRpcErrorCount() {
        return rpcErrorCount.get();
    }
}
