/*
 * Provides one process-wide loader for the native library, obtained through getInstance. Creating
 * the instance registers the StnLogic callback first, and loadLibrary then calls the static
 * no-argument loadLibrary method of com.alipay.bifrost.Bifrost by reflection. A loaded flag is
 * checked both before and inside a lock on the class, so calls after one successful load return
 * early. A failed load is only logged and leaves the flag false, so the next call tries again.
 */
package com.alipay.android.iot.iotsdk.transport.bifrost.api;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.mars.stn.StnLogic;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostLoadLibraryImpl implements BifrostLoadLibrary {
    /**
     * Read outside the lock by getInstance, so it is volatile, which lets other threads see a
     * fully built instance.
     */
    private static volatile BifrostLoadLibraryImpl bifrostLoadLibraryImpl = null;
    private boolean loaded = false;
    private static final String K_BIFROST_CLASS = "com.alipay.bifrost.Bifrost";

    private BifrostLoadLibraryImpl() {
        // Runs in the constructor so the callback is registered before any caller can reach
        // loadLibrary through the instance.
        preLoad();
    }

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check stops two threads that both saw null from each building one.
     */
    public static BifrostLoadLibraryImpl getInstance() {
        if (bifrostLoadLibraryImpl != null) {
            return bifrostLoadLibraryImpl;
        } else {
            synchronized (BifrostLoadLibraryImpl.class) {
                if (bifrostLoadLibraryImpl != null) {
                    return bifrostLoadLibraryImpl;
                }
                bifrostLoadLibraryImpl = new BifrostLoadLibraryImpl();
                return bifrostLoadLibraryImpl;
            }
        }
    }

    /**
     * 预加载，在loadLibrary之前，初始化StnLogic回调实例
     */
    private void preLoad() {
        StnLogic.setCallBack(new BifrostStnLogicCallbackImpl());
    }

    @Override
    public void loadLibrary() {
        if(loaded){
            return;
        }

        synchronized (BifrostLoadLibraryImpl.class) {
            if (loaded) {
                return;
            }

            try {
                // If the class is absent, the lookup fails and the Throwable branch below logs it.
                Class<?> clz = Class.forName(K_BIFROST_CLASS);
                Method m = clz.getMethod("loadLibrary");
                m.invoke(null);
                // Set only after the invoke returns normally, so any failure leaves a retry
                // possible.
                loaded = true;
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever the reflected loadLibrary itself threw,
                // so the cause is the useful part to log.
                Throwable t = e.getCause();
                if (t!= null) {
                    LogUtil.error("BifrostLoadLibrary", "[loadLibrary] 根本原因异常:" + t);
                } else {
                    LogUtil.error("BifrostLoadLibrary", "[loadLibrary] 无根本原因异常..");

                }
            }  catch (Throwable e) {
                LogUtil.error("BifrostLoadLibrary", "[loadLibrary] " + e.toString());
            }
        }

        // Logged after every attempt, whether it succeeded or failed, but skipped by the early
        // returns when the library is already loaded.
        LogUtil.info("BifrostLoadLibrary", "[loadLibrary] Finished.");
    }
}
