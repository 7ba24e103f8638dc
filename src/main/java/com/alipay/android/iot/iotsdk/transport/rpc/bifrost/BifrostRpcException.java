/*
 * An IOException that carries a numeric Bifrost result code and its message as public fields. Both
 * constructors build the text "errorCode is X and errorMessage is Y", so getMessage and toString
 * show both values.
 */
package com.alipay.android.iot.iotsdk.transport.rpc.bifrost;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.IOException;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class BifrostRpcException extends IOException {

    /**
     * Not final, unlike errorMessage, so code that holds the exception can change the code after
     * it is built.
     */
    public int      errorCode;
    public final String errorMessage;

    public BifrostRpcException(int errorCode, String errorMessage){
        super("errorCode is " + errorCode + " and errorMessage is " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public BifrostRpcException(int errorCode, String errorMessage, Throwable e){
        super("errorCode is " + errorCode + " and errorMessage is " + errorMessage, e);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
