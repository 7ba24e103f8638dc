package com.alipay.iot.sdk.xconnect;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Server side of the device bus (DeviceBus): clients get a token, register a listener and send their calls.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public interface IClientToServer extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.sdk.xconnect.IClientToServer {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.sdk.xconnect.IClientToServer";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.sdk.xconnect.IClientToServer interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.sdk.xconnect.IClientToServer asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.sdk.xconnect.IClientToServer))) {
                return ((com.alipay.iot.sdk.xconnect.IClientToServer) iin);
            }
            return new com.alipay.iot.sdk.xconnect.IClientToServer.Stub.Proxy(obj);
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
                case TRANSACTION_getToken: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    long _result = this.getToken(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_clientToServer: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    android.os.Bundle _arg2 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    long _arg3 = data.readLong();
                    boolean _arg4 = (0 != data.readInt());
                    long _arg5 = data.readLong();
                    this.clientToServer(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getGateway: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    com.alipay.iot.sdk.xconnect.XpDevice _result = this.getGateway(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getGlobalRequestId: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    long _result = this.getGlobalRequestId(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    com.alipay.iot.sdk.xconnect.IServerToClient _arg1 = com.alipay.iot.sdk.xconnect.IServerToClient.Stub.asInterface(data.readStrongBinder());
                    long _arg2 = data.readLong();
                    boolean _result = this.registerListener(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    com.alipay.iot.sdk.xconnect.IServerToClient _arg1 = com.alipay.iot.sdk.xconnect.IServerToClient.Stub.asInterface(data.readStrongBinder());
                    long _arg2 = data.readLong();
                    this.unregisterListener(_arg0, _arg1, _arg2);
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
        private static class Proxy implements com.alipay.iot.sdk.xconnect.IClientToServer {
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
            public long getToken(java.lang.String pkg, java.lang.String certificate) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeString(certificate);
                    mRemote.transact(Stub.TRANSACTION_getToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clientToServer(java.lang.String pkg, java.lang.String method, android.os.Bundle bundle, long requestId, boolean isReq, long token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeString(method);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(requestId);
                    _data.writeInt(((isReq) ? (1) : (0)));
                    _data.writeLong(token);
                    mRemote.transact(Stub.TRANSACTION_clientToServer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public com.alipay.iot.sdk.xconnect.XpDevice getGateway(java.lang.String pkg, long token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.alipay.iot.sdk.xconnect.XpDevice _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(token);
                    mRemote.transact(Stub.TRANSACTION_getGateway, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? com.alipay.iot.sdk.xconnect.XpDevice.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getGlobalRequestId(java.lang.String pkg, long token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeLong(token);
                    mRemote.transact(Stub.TRANSACTION_getGlobalRequestId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean registerListener(java.lang.String pkg, com.alipay.iot.sdk.xconnect.IServerToClient callback, long token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeStrongBinder((((callback) != null)) ? ((callback).asBinder()) : (null));
                    _data.writeLong(token);
                    mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterListener(java.lang.String pkg, com.alipay.iot.sdk.xconnect.IServerToClient callback, long token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    _data.writeStrongBinder((((callback) != null)) ? ((callback).asBinder()) : (null));
                    _data.writeLong(token);
                    mRemote.transact(Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_getToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_clientToServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getGateway = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getGlobalRequestId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    public long getToken(java.lang.String pkg, java.lang.String certificate) throws android.os.RemoteException;

    public void clientToServer(java.lang.String pkg, java.lang.String method, android.os.Bundle bundle, long requestId, boolean isReq, long token) throws android.os.RemoteException;

    public com.alipay.iot.sdk.xconnect.XpDevice getGateway(java.lang.String pkg, long token) throws android.os.RemoteException;

    public long getGlobalRequestId(java.lang.String pkg, long token) throws android.os.RemoteException;

    public boolean registerListener(java.lang.String pkg, com.alipay.iot.sdk.xconnect.IServerToClient callback, long token) throws android.os.RemoteException;

    public void unregisterListener(java.lang.String pkg, com.alipay.iot.sdk.xconnect.IServerToClient callback, long token) throws android.os.RemoteException;
}
