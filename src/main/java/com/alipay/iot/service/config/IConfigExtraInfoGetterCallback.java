package com.alipay.iot.service.config;

/**
 * Asked by ConfigService for the client's extra info (key/value pairs) to send with config requests.
 */
public interface IConfigExtraInfoGetterCallback extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.config.IConfigExtraInfoGetterCallback {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.config.IConfigExtraInfoGetterCallback";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.alipay.iot.service.config.IConfigExtraInfoGetterCallback interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.config.IConfigExtraInfoGetterCallback asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.alipay.iot.service.config.IConfigExtraInfoGetterCallback))) {
                return ((com.alipay.iot.service.config.IConfigExtraInfoGetterCallback)iin);
            }
            return new com.alipay.iot.service.config.IConfigExtraInfoGetterCallback.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder() {
            return this;
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onExtraInfoGet: {
                    data.enforceInterface(descriptor);
                    java.util.Map _result = this.onExtraInfoGet();
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.alipay.iot.service.config.IConfigExtraInfoGetterCallback {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder() {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            @Override public java.util.Map onExtraInfoGet() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onExtraInfoGet, _data, _reply, 0);
                    _reply.readException();
                    java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
                    _result = _reply.readHashMap(cl);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        static final int TRANSACTION_onExtraInfoGet = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public java.util.Map onExtraInfoGet() throws android.os.RemoteException;
}
