/*
 * Result codes made on the Java side. BifrostRpcStream builds 5000 on a wait timeout, 5001 on
 * interrupt and 5002 when the native request call returns -1. BifrostRpcClient compares 5001
 * through 5004 to choose an HttpException code.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface BifrostRpcResultCode {

    int TASK_WAIT_TIME_OUT_ERROR = 5000;
    String TASK_WAIT_TIME_OUT_MSG = "Rpc task wait timeout.";

    int TASK_THREAD_INTERRUPTED_ERROR = 5001;
    String TASK_THREAD_INTERRUPTED_ERROR_MSG = "Rpc thread interrupted error.";

    int NATIVE_LOGIC_ERROR = 5002;
    String NATIVE_LOGIC_ERROR_MSG = "Native logic error.";

    int SSL_ERROR = 5003;

    int SOCKET_ERROR = 5004;

    int RESULT_CODE_INIT = 0;

    int ERROR_TYPE_BIFROST_SSL_ERROR = 127;

}
