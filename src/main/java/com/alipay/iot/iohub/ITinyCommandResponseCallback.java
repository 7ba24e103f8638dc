package com.alipay.iot.iohub;

/**
 * Receives the responses to the requests sent through TinyCommandInterface.
 */
public interface ITinyCommandResponseCallback extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.iohub.ITinyCommandResponseCallback {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.iohub.ITinyCommandResponseCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.iohub.ITinyCommandResponseCallback interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.iohub.ITinyCommandResponseCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.iohub.ITinyCommandResponseCallback))) {
                return ((com.alipay.iot.iohub.ITinyCommandResponseCallback) iin);
            }
            return new com.alipay.iot.iohub.ITinyCommandResponseCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onReceiveResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();
                    java.lang.String _arg2 = data.readString();
                    int _result = this.onReceiveResponse(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onReceiveResponseWithChannel: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    long _arg1 = data.readLong();
                    int _arg2 = data.readInt();
                    java.lang.String _arg3 = data.readString();
                    int _result = this.onReceiveResponseWithChannel(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class for access to this IPC service.
         */
        private static class Proxy implements com.alipay.iot.iohub.ITinyCommandResponseCallback {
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
            public int onReceiveResponse(long requestId, int errorCode, java.lang.String response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(requestId);
                    _data.writeInt(errorCode);
                    _data.writeString(response);
                    mRemote.transact(Stub.TRANSACTION_onReceiveResponse, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onReceiveResponseWithChannel(android.os.Bundle bundle, long requestId, int errorCode, java.lang.String response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(requestId);
                    _data.writeInt(errorCode);
                    _data.writeString(response);
                    mRemote.transact(Stub.TRANSACTION_onReceiveResponseWithChannel, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_onReceiveResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onReceiveResponseWithChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public int onReceiveResponse(long requestId, int errorCode, java.lang.String response) throws android.os.RemoteException;

    public int onReceiveResponseWithChannel(android.os.Bundle bundle, long requestId, int errorCode, java.lang.String response) throws android.os.RemoteException;
}
