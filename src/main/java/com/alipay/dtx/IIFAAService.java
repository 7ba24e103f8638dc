/*
 * Binder interface for the IFAA service: the descriptor, transaction codes and result codes that
 * IFAAServiceProxy uses when it marshals ping.
 */
package com.alipay.dtx;

import android.os.IInterface;
import android.os.RemoteException;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public interface IIFAAService extends IInterface {

    static final String DESCRIPTOR = "org.ifaa.service";
    static final int TRANSACTION_SEND_BUFFER = 3;
    static final int TRANSACTION_GET_VERSION = 4;
    static final int TRANSACTION_PING = 5;

    /**
     * A ping reply reports success with status 1; the error codes are consecutive,
     * IFAA_ERR_SERVICE_BASE plus 1 through 5.
     */
    static final int IFAA_SUCCESS = 1;
    static final int IFAA_ERR_SERVICE_BASE = 1879048192;
    static final int IFAA_ERR_SERVICE_GET_HANDLE = 1879048193;
    static final int IFAA_ERR_SERVICE_OPEN_ION_DEVICE = 1879048194;
    static final int IFAA_ERR_SERVICE_ION_IMPORT = 1879048195;
    static final int IFAA_ERR_SERVICE_GET_PHYS_ADDR = 1879048196;
    static final int IFAA_ERR_SERVICE_CONNECT = 1879048197;

    int ping(int value) throws RemoteException;
}
