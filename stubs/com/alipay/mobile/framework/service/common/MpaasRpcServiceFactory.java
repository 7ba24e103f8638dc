package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.service.common.impl.MpaasDefaultConfig;
import com.alipay.mobile.framework.service.common.impl.MpaasRpcServiceImpl;

/**
 * Stand-in for the RPC framework's service holder: one service over the default config (HTTP to
 * the configured gateway), built on first use with the context set on TransportEnvUtil.
 */
public class MpaasRpcServiceFactory {
    private static volatile MpaasRpcService instance;

    public static MpaasRpcService getInstance() {
        if (instance == null) {
            synchronized (MpaasRpcServiceFactory.class) {
                if (instance == null) {
                    instance = new MpaasRpcServiceImpl(new MpaasDefaultConfig(TransportEnvUtil.getContext()),
                            TransportEnvUtil.getContext());
                }
            }
        }
        return instance;
    }

    public static void setInstance(MpaasRpcService service) {
        instance = service;
    }
}
