/*
 * Client-side Binder proxy for the service registered as "org.ifaa.service": ping marshals an int,
 * sends TRANSACTION_PING over the wrapped IBinder and unmarshals the reply.
 */
package com.alipay.dtx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public class IFAAServiceProxy implements IIFAAService {

    private IBinder mRemote;

    public IFAAServiceProxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "org.ifaa.service";
    }

    @Override
    public int ping(int i) throws RemoteException {
        android.os.Parcel data;
        android.os.Parcel reply;
        int result;

        data = android.os.Parcel.obtain();
        reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken("org.ifaa.service");
            data.writeInt(i);
            // Flags 0 makes a blocking two-way call, so the reply Parcel is filled before transact
            // returns.
            this.mRemote.transact(TRANSACTION_PING, data, reply, 0);
            // The reply starts with a status int; any value other than IFAA_SUCCESS (1) skips the
            // payload and reports IFAA_ERR_SERVICE_CONNECT.
            Integer ret = reply.readInt();
            Log.i("IFAA", "ret:" + ret);
            if (ret != IIFAAService.IFAA_SUCCESS) {
                return IIFAAService.IFAA_ERR_SERVICE_CONNECT;
            }
            result = reply.readInt();
        } catch (Exception e) {
            Log.e("IFAA", e.toString());
            // Exceptions, including RemoteException, are folded into the same connect error rather
            // than thrown.
            return IIFAAService.IFAA_ERR_SERVICE_CONNECT;
        } finally {
            // Both Parcels come from the pool via obtain, so they are recycled on every exit path.
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
