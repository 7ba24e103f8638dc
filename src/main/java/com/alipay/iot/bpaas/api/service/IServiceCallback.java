package com.alipay.iot.bpaas.api.service;

/**
 * The remote BPaaS service's callback to the client for one request (AIDL, oneway).
 */
public interface IServiceCallback extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.bpaas.api.service.IServiceCallback {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.bpaas.api.service.IServiceCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.alipay.iot.bpaas.api.service.IServiceCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.bpaas.api.service.IServiceCallback))) {
                return ((com.alipay.iot.bpaas.api.service.IServiceCallback) iin);
            }
            return new com.alipay.iot.bpaas.api.service.IServiceCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    android.os.Bundle _arg2 = data.readBundle(getClass().getClassLoader());
                    this.onEvent(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_onResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    com.alipay.iot.bpaas.api.service.BPaaSResponse _arg0 = null;
                    if ((0 != data.readInt())) {
                        _arg0 = com.alipay.iot.bpaas.api.service.BPaaSResponse.CREATOR.createFromParcel(data);
                    }
                    this.onResponse(_arg0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.alipay.iot.bpaas.api.service.IServiceCallback {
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
            public void onEvent(java.lang.String eventId, java.lang.String data, android.os.Bundle extInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventId);
                    _data.writeString(data);
                    _data.writeBundle(extInfo);
                    mRemote.transact(Stub.TRANSACTION_onEvent, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onResponse(com.alipay.iot.bpaas.api.service.BPaaSResponse response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((response != null)) {
                        _data.writeInt(1);
                        response.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onResponse, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onEvent(java.lang.String eventId, java.lang.String data, android.os.Bundle extInfo) throws android.os.RemoteException;

    public void onResponse(com.alipay.iot.bpaas.api.service.BPaaSResponse response) throws android.os.RemoteException;
}
