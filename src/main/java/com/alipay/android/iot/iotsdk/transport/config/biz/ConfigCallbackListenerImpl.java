/*
 * Receives value-change notices and hands each one to a single background thread, which passes the
 * two strings on to the shared ConfigManagerImpl so that every registered callback runs off the
 * notifying thread.
 */
package com.alipay.android.iot.iotsdk.transport.config.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigManager;
import com.alipay.android.iot.iotsdk.transport.config.api.ConfigManagerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-network")
public class ConfigCallbackListenerImpl implements ConfigCallbackListener {

    private static final String TAG = "ConfigValueCallbackListener";

    private ThreadPoolExecutor threadPoolExecutor;

    public ConfigCallbackListenerImpl() {
        // One worker and an unbounded queue, so notices run one at a time in arrival order and
        // execute never refuses for lack of room.
        threadPoolExecutor = new ThreadPoolExecutor(1, 1,
            60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
        // Lets the lone worker exit after 60 idle seconds; the executor starts a new one on the
        // next notice.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void onValueChange(final String key, final String newValue) {
        ConfigManager configManager = ConfigManagerFactory.getInstance();
        // Dispatch happens only when the factory's manager is a ConfigManagerImpl; otherwise the
        // notice is silently dropped.
        if (configManager instanceof ConfigManagerImpl) {
            final ConfigManagerImpl impl = (ConfigManagerImpl) configManager;

            try {
                threadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        impl.runConfigCallbacks(key, newValue);
                    }
                });
            } catch (Throwable e) {
                LogUtil.error(TAG, "[onValueChange] exception.", e);
            }
        }
    }
}
