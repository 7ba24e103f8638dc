package com.alipay.iot.sdk.xconnect;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Client side of the device bus: the server pushes requests and acks to the registered client with it.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public interface IServerToClient extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.sdk.xconnect.IServerToClient {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.sdk.xconnect.IServerToClient";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.sdk.xconnect.IServerToClient interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.sdk.xconnect.IServerToClient asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.sdk.xconnect.IServerToClient))) {
                return ((com.alipay.iot.sdk.xconnect.IServerToClient) iin);
            }
            return new com.alipay.iot.sdk.xconnect.IServerToClient.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_serverToClient: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    android.os.Bundle _arg1 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    long _arg2 = data.readLong();
                    boolean _arg3 = (0 != data.readInt());
                    this.serverToClient(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class for access to this IPC service.
         */
        @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
        private static class Proxy implements com.alipay.iot.sdk.xconnect.IServerToClient {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void serverToClient(java.lang.String method, android.os.Bundle bundle, long requestId, boolean isReq) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(method);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(requestId);
                    _data.writeInt(((isReq) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_serverToClient, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_serverToClient = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void serverToClient(java.lang.String method, android.os.Bundle bundle, long requestId, boolean isReq) throws android.os.RemoteException;
}
