/*
 * Waits about 20 seconds in 50 ms sleeps, then builds a DynamicModel with command "2" and passes
 * it to DynamicProcess.detectLocalCore. Any exception is logged rather than rethrown, and the map
 * the check returns is dropped.
 */
package com.alipay.deviceid.apdid.dynamic;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="iotsdk-main-secure", ExportJarName="api", Level="framework", Product="IoTSDK-Core")
public final class DelayedLocalCheck implements Runnable {

    final DynamicProcess process;

    public DelayedLocalCheck(DynamicProcess dynamicProcess) {
        process = dynamicProcess;
    }

    @Override
    public final void run() {
        try {
            // 延时20s
            int delay = 20000;
            // This loop runs 400 sleeps of 50 ms. An interrupt during a sleep jumps to the catch,
            // so the local check is then skipped entirely.
            while (delay > 0) {
                Thread.sleep(50);
                delay = delay - 50;
            }

            DynamicModel dynamicModel = new DynamicModel();
            dynamicModel.dynamicCmd = "2";
            DynamicProcess.detectLocalCore(dynamicModel);
        } catch (Exception e) {
            Logger.e("DynamicProcess", e);
        }
    }
}
