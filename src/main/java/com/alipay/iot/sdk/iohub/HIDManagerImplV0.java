/*
 * Implements the HID manager interface without any device behaviour: each interface method logs at
 * error level with a new Throwable, so the log entry carries the caller's stack trace.
 */
package com.alipay.iot.sdk.iohub;

import android.os.Bundle;

public class HIDManagerImplV0 implements HIDManager.LocalInterface {

    private static final String TAG = HIDManagerImplV0.class.getSimpleName();

    public HIDManagerImplV0() {

    }

    @Override
    public void bind(HIDManager.Callback callback) {
        CustomLog.e(TAG, "bind: NOT IMPLEMENTED !!!!", new Throwable());
    }

    @Override
    public void unbind() {
        CustomLog.e(TAG, "unbind: NOT IMPLEMENTED !!!!", new Throwable());
    }

    @Override
    public int execute(Bundle cmd) {
        CustomLog.e(TAG, "execute: NOT IMPLEMENTED !!!!", new Throwable());
        // This method and the two status methods return 0 whatever the command or device state.
        return 0;
    }

    @Override
    public int getStatus() {
        CustomLog.e(TAG, "getStatus: NOT IMPLEMENTED !!!!", new Throwable());
        return 0;
    }

    @Override
    public int getKeyboardStatus() {
        CustomLog.e(TAG, "getKeyboardStatus: NOT IMPLEMENTED !!!!", new Throwable());
        return 0;
    }

    @Override
    public void setHidTest(boolean test) {
        CustomLog.e(TAG, "setHidTest: NOT IMPLEMENTED !!!!", new Throwable());
    }
}
