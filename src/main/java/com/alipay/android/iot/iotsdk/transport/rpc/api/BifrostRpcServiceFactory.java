/*
 * Supplies the process-wide BifrostRpcService. An instance stored through setBifrostRpcService
 * wins. Otherwise the first getInstance call loads the implementation class by name through
 * reflection and caches it in the volatile field, using a double-checked lock. If loading fails,
 * callers get a do-nothing service instead of an exception.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcServiceFactory {

    private static final String K_RPC_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport." +
            "rpc.biz.BifrostRpcServiceImpl";

    private static volatile BifrostRpcService bifrostRpcService;

    /**
     * Replaces whatever instance is cached, including one created by reflection. Calling it before
     * the first getInstance means the reflective load never happens.
     */
    public static final void setBifrostRpcService(BifrostRpcService service) {
        bifrostRpcService = service;
    }

    public static final BifrostRpcService getInstance() {

        // 已设置则直接返回
        if (bifrostRpcService != null) {
            return bifrostRpcService;
        }

        // The lock is on the interface's class object, not on this factory. The second null check
        // inside it stops two racing threads from each creating an implementation.
        synchronized (BifrostRpcService.class) {
            // 重新判断一下, 以防wait过程中
            if (bifrostRpcService != null) {
                return bifrostRpcService;
            }

            // 尝试初始化
            try {
                // Needs a public no-argument constructor on the named class. Any Throwable
                // (missing class, failed cast, constructor error) is logged only by its class
                // name. The fallback below is not stored in the field, so the next call tries
                // loading again.
                Class<?> clazz = Class.forName(K_RPC_SERVICE_CLASS);
                return bifrostRpcService = (BifrostRpcService) clazz.newInstance();
            } catch (Throwable throwable) {
                LogUtil.error("BifrostRpcService", "[getInstance] Exception: " + throwable.getClass());
            }

            // 初始化失败, 返回EmptyRpcService
            return EmptyBifrostRpcService.getInstance();
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    static class EmptyBifrostRpcService implements BifrostRpcService {

        private static EmptyBifrostRpcService ins;

        /**
         * Creates its single instance lazily on first use and returns that same instance
         * afterwards.
         */
        public static final EmptyBifrostRpcService getInstance() {
            if (ins != null) {
                return ins;
            }

            return ins = new EmptyBifrostRpcService();
        }

        @Override
        public void setExtra(RpcExtrasInfo extrasInfo) {
            // 默认不做任何处理
        }

        @Override
        public void setGlobalHeaders(Map<String, String> headerPairs) {
            // 默认不做任何处理
        }
    }
}
