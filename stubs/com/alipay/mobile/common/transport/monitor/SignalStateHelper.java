package com.alipay.mobile.common.transport.monitor;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

/**
 * Stand-in for the transport SDK's network-state reporter: logs the category of the active
 * network (see NetworkUtils) for diagnosis.
 */
public class SignalStateHelper {
    private static final SignalStateHelper INSTANCE = new SignalStateHelper();

    public static SignalStateHelper getInstance() {
        return INSTANCE;
    }

    public void reportNetStateInfo() {
        LogCatUtil.info("SignalStateHelper", "network type: " + NetworkUtils.getNetworkType(TransportEnvUtil.getContext()));
    }
}
