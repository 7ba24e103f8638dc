/*
 * Hands out one process-wide RRpcService. The first time, it loads the implementation class by
 * name through reflection and caches it in a volatile field using double-checked locking. If
 * loading or instantiating fails, the failure is logged and a no-op service is returned without
 * caching anything, so the next call tries again. setRRpcService replaces the cached instance
 * directly, without taking the lock.
 */
package com.alipay.android.iot.iotsdk.transport.rrpc.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取RRpcService
 *
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public class RRpcServiceFactory {

    private static final String K_RRPC_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.rrpc.biz.RRpcServiceImpl";
    private static volatile RRpcService rRpcService;

    /**
     * 单例获取RRpcService
     */
    public final static RRpcService getInstance() {
        // Fast path without locking; the volatile field makes a fully built instance visible to
        // other threads.
        if (null != rRpcService) {
            return rRpcService;
        }

        // Re-checked under the lock on the RRpcService class object, so two racing threads create
        // at most one instance through this path.
        synchronized (RRpcService.class) {
            if (null != rRpcService) {
                return rRpcService;
            } else {
                try {
                    rRpcService = (RRpcService) Class.forName(K_RRPC_SERVICE_CLASS).newInstance();
                } catch (Throwable throwable) {
                    LogUtil.error("RRpcServiceFactory", "[getInstance] Exception: " + throwable.getClass());
                    // The field stays null here, so every later call repeats the reflective load
                    // until it succeeds.
                    return EmptyRRpcService.getInstance();
                }
            }
        }

        return rRpcService;
    }

    /**
     * 设置RRpcService
     *
     * @param service
     */
    public static void setRRpcService(RRpcService service) {
        rRpcService = service;
    }

    /**
     * Its getRRpcInvokeContext returns null and its registerAll ignores its argument, so callers
     * of the factory must handle a null context.
     */
    @MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
    static class EmptyRRpcService implements RRpcService {

        private static EmptyRRpcService ins;

        public static final EmptyRRpcService getInstance() {
            if (null != ins) {
                return ins;
            }
            return ins = new EmptyRRpcService();
        }

        @Override
        public RRpcInvokeContext getRRpcInvokeContext() {
            return null;
        }

        @Override
        public void registerAll(Object serviceImpl) {
            return;
        }
    }
}
