/*
 * Serializable record passed to BifrostRpcClientNative.notifyFeedback, naming a stream with a
 * command, a reason code and a duration.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.jni;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class ResultFeedback implements Serializable {
    public static int REASON_CODE_USER_CANCEL = 1;
    /**
     * These two statics default to 0, so a new instance starts with reasonCode and command of 0
     * unless they are assigned before construction.
     */
    public static int REASON_CODE_TASK_TIMEOUT;
    public static int COMMAND_CANCEL_RPC;
    public int reasonCode = REASON_CODE_TASK_TIMEOUT;
    public int command = COMMAND_CANCEL_RPC;

    public long streamId;
    public long duration;
}
