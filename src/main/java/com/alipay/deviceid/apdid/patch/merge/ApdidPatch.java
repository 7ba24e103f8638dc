package com.alipay.deviceid.apdid.patch.merge;

import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Merge step the native core asks the Java side for (IoTExport.getMergeResultJ). No patch is
 * installed on the Java side, so there is nothing to merge and the answer is "".
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class ApdidPatch {
    private ApdidPatch() {
    }

    public static String getMergeResult(int pid, String a, String b) {
        Logger.d("ApdidPatch", "no patch to merge for " + pid);
        return "";
    }
}
