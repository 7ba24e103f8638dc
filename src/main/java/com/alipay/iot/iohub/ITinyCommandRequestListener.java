package com.alipay.iot.iohub;

/**
 * Receives the requests a tiny command peer sends; the channel variant carries the channel in a Bundle.
 */
public interface ITinyCommandRequestListener extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.iohub.ITinyCommandRequestListener {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.iohub.ITinyCommandRequestListener";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.iohub.ITinyCommandRequestListener interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.iohub.ITinyCommandRequestListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.iohub.ITinyCommandRequestListener))) {
                return ((com.alipay.iot.iohub.ITinyCommandRequestListener) iin);
            }
            return new com.alipay.iot.iohub.ITinyCommandRequestListener.Stub.Proxy(obj);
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
                case TRANSACTION_onReceiveRequest: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    java.lang.String _arg1 = data.readString();
                    this.onReceiveRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveRequestWithChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    long _arg1 = data.readLong();
                    java.lang.String _arg2 = data.readString();
                    this.onReceiveRequestWithChannel(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class for access to this IPC service.
         */
        private static class Proxy implements com.alipay.iot.iohub.ITinyCommandRequestListener {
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
            public void onReceiveRequest(long requestId, java.lang.String request) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(requestId);
                    _data.writeString(request);
                    mRemote.transact(Stub.TRANSACTION_onReceiveRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveRequestWithChannel(android.os.Bundle bundle, long requestId, java.lang.String request) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(requestId);
                    _data.writeString(request);
                    mRemote.transact(Stub.TRANSACTION_onReceiveRequestWithChannel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onReceiveRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onReceiveRequestWithChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onReceiveRequest(long requestId, java.lang.String request) throws android.os.RemoteException;

    public void onReceiveRequestWithChannel(android.os.Bundle bundle, long requestId, java.lang.String request) throws android.os.RemoteException;
}
