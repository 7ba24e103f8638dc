/*
 * Activates the SDK in four steps: it loads the native library, registers a StnLogic callback,
 * validates the activate info and hands it to BifrostActivateManager. Success is remembered in a
 * static flag, so later calls return true at once. The flag is shared by all instances and is set
 * only when the manager reports success. A false result or a thrown exception therefore leaves it
 * clear, and the next call runs the whole sequence again.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import android.text.TextUtils;

import com.alipay.android.iot.iotsdk.transport.bifrost.biz.BifrostActivateManager;
import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mars.stn.StnLogic;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @desc: BifrostActivate service impl
 */
@MpaasClassInfo(BundleName = "iotsdk-main-network"
        , ExportJarName = "api"
        , Level = "framework"
        , Product = "IoTSDK-Core"
)
public class BifrostActivateServiceImpl implements BifrostActivateService {
    private final static String TAG = "BifrostActivateService";
    private static boolean activated = false;

    @Override
    public boolean activate(BifrostActivateInfo bifrostActivateInfo) throws Exception {

        if (activated) {
            return true;
        }

        //do load library
        BifrostLoadLibrary bifrostLoadLibrary = BifrostLoadLibraryFactory.getInstance();
        // Loading the library and registering the callback happen before the argument checks, so
        // they run even when the info is then rejected with an exception.
        bifrostLoadLibrary.loadLibrary();
        //do StnLogic.setCallBack
        StnLogic.setCallBack(new BifrostStnLogicCallbackImpl());

        //check activate info
        if (bifrostActivateInfo == null) {
            // The checks run in this order, and the first one that fails throws
            // IllegalArgumentException; only the log callback is optional.
            throw new IllegalArgumentException("bifrostActivateInfo maybe null.");
        } else if (TextUtils.isEmpty(bifrostActivateInfo.appsDirPath)) {
            throw new IllegalArgumentException("The appsDirPath field in " +
                    "BifrostActivateInfo is null.");
        } else if (bifrostActivateInfo.bifrostHostInfo == null) {
            throw new IllegalArgumentException("The bifrostHostModel field in " +
                    "BifrostActivateInfo is null.");

        } else if (TextUtils.isEmpty(bifrostActivateInfo.bifrostHostInfo.getHostPort())) {
            throw new IllegalArgumentException("The hostPost field in " +
                    "BifrostActivateInfo#bifrostHostModel is null.");

        } else if (bifrostActivateInfo.bifrostAppInfoCallback == null) {
            throw new IllegalArgumentException("The bifrostAppInfoCallback field in " +
                    "BifrostActivateInfo is null.");

        } else {
            if (bifrostActivateInfo.bifrostLogCatCallback == null) {
                LogUtil.warn(TAG, "The bifrostLogCatCallback field in BifrostActivateInfo is " +
                        "null.");
            }
            LogUtil.info(TAG, "[activate] Accept. " + bifrostActivateInfo.toString());
            // Re-checking the flag under the class lock keeps two concurrent callers from both
            // running the manager's activation.
            synchronized (BifrostActivateServiceImpl.class) {
                if (activated) {
                    return true;
                }
                if (BifrostActivateManager.getInstance().activate(bifrostActivateInfo)) {
                    activated = true;
                }
            }
            LogUtil.info(TAG, "[activate] result = " + activated);
            return activated;
        }
    }

    @Override
    public void preConnectMultiplexLink() {
        // Any Throwable from loading the library or pre-connecting is caught and dropped, so this
        // method never reports a failure to its caller.
        try {
            //do load library
            BifrostLoadLibrary bifrostLoadLibrary = BifrostLoadLibraryFactory.getInstance();
            bifrostLoadLibrary.loadLibrary();
            BifrostActivateManager.getInstance().preConnectMultiplexLink();
        } catch (Throwable t) {
        }
    }
}
