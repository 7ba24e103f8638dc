/*
 * Supplies the shared BifrostDeviceService by creating the biz-layer implementation through
 * reflection from its class name, so this api package needs no compile-time link to it. Creation
 * uses double-checked locking on a volatile field. If loading or instantiating the class fails,
 * the factory logs the error class and returns an EmptyDeviceService.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc 获取设备的实现工厂
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostDeviceServiceFactory {
    private static final String K_SERVICE_CLASS = "com.alipay.android.iot.iotsdk.transport.bifrost.biz.BifrostDeviceServiceImpl";
    private static volatile BifrostDeviceService singletion;

    public static final BifrostDeviceService getInstance() {

        BifrostDeviceService temp = singletion;
        if (temp != null) {
            return temp;
        }

        synchronized (BifrostDeviceService.class) {
            temp = singletion;
            if (temp != null) {
                return temp;
            }
            try {

                // Class.newInstance needs the named class to have an accessible no-argument
                // constructor; any failure here, including a missing class, goes to the catch
                // below.
                Class<?> clazz = Class.forName(K_SERVICE_CLASS);

                singletion = (BifrostDeviceService) clazz.newInstance();

            } catch (Throwable t) {
                LogUtil.error("BifrostDeviceServiceFactory",
                        "[getInstance] Exception: " + t.getClass());

                // the fallback is not cached, so a later call retries loading
                return new EmptyDeviceService();
            }
        }

        return singletion;
    }

    /**
     * Fallback whose initDeviceName returns false without ever calling notifyInitResult, and whose
     * getDeviceName and sign return null.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-network"
            , ExportJarName = "api"
            , Level = "framework"
            , Product = "IoTSDK-Core"
    )
    static class EmptyDeviceService implements BifrostDeviceService {
        @Override
        public boolean initDeviceName(BifrostDeviceCallback userCallback) {
            return false;
        }

        @Override
        public String getDeviceName() {
            return null;
        }

        @Override
        public String sign(String paramStr) {
            return null;
        }
    }
}
