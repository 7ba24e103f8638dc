package com.alipay.iot.service.util.sm;

import android.os.Message;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One state of a {@link StateMachine}. enter and exit run when the machine makes the state active
 * or leaves it; processMessage returns true when the message is handled, false to pass it to the
 * parent state.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class State {

    public void enter() {
    }

    public void exit() {
    }

    public boolean processMessage(Message msg) {
        return false;
    }
}
