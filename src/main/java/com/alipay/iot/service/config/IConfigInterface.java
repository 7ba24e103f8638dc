package com.alipay.iot.service.config;

/**
 * Binder contract of ConfigService: read config values, watch keys for changes, and register getters
 * of extra info sent with config requests.
 */
public interface IConfigInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.config.IConfigInterface {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.config.IConfigInterface";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.alipay.iot.service.config.IConfigInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.config.IConfigInterface asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.alipay.iot.service.config.IConfigInterface))) {
                return ((com.alipay.iot.service.config.IConfigInterface)iin);
            }
            return new com.alipay.iot.service.config.IConfigInterface.Stub.Proxy(obj);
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
                case TRANSACTION_getValue: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.alipay.iot.service.config.IGetConfigCallback _arg1;
                    _arg1 = com.alipay.iot.service.config.IGetConfigCallback.Stub.asInterface(data.readStrongBinder());
                    this.getValue(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getValuePrecisely: {
                    data.enforceInterface(descriptor);
                    java.util.List<java.lang.String> _arg0;
                    _arg0 = data.createStringArrayList();
                    java.util.Map _arg1;
                    java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
                    _arg1 = data.readHashMap(cl);
                    com.alipay.iot.service.config.IGetConfigCallback _arg2;
                    _arg2 = com.alipay.iot.service.config.IGetConfigCallback.Stub.asInterface(data.readStrongBinder());
                    this.getValuePrecisely(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerValueChangedNotification: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.alipay.iot.service.config.IConfigChangedCallback _arg1;
                    _arg1 = com.alipay.iot.service.config.IConfigChangedCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.registerValueChangedNotification(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unregisterValueChangedNotification: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.unregisterValueChangedNotification(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerExtraInfoGetter: {
                    data.enforceInterface(descriptor);
                    com.alipay.iot.service.config.IConfigExtraInfoGetterCallback _arg0;
                    _arg0 = com.alipay.iot.service.config.IConfigExtraInfoGetterCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.registerExtraInfoGetter(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.alipay.iot.service.config.IConfigInterface {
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
            @Override public void getValue(java.lang.String key, com.alipay.iot.service.config.IGetConfigCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_getValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public void getValuePrecisely(java.util.List<java.lang.String> keys, java.util.Map extraInfo, com.alipay.iot.service.config.IGetConfigCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(keys);
                    _data.writeMap(extraInfo);
                    _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_getValuePrecisely, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public int registerValueChangedNotification(java.lang.String key, com.alipay.iot.service.config.IConfigChangedCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_registerValueChangedNotification, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public void unregisterValueChangedNotification(int registerId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(registerId);
                    mRemote.transact(Stub.TRANSACTION_unregisterValueChangedNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public int registerExtraInfoGetter(com.alipay.iot.service.config.IConfigExtraInfoGetterCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_registerExtraInfoGetter, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        static final int TRANSACTION_getValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getValuePrecisely = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_registerValueChangedNotification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_unregisterValueChangedNotification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_registerExtraInfoGetter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }
    public void getValue(java.lang.String key, com.alipay.iot.service.config.IGetConfigCallback callback) throws android.os.RemoteException;
    public void getValuePrecisely(java.util.List<java.lang.String> keys, java.util.Map extraInfo, com.alipay.iot.service.config.IGetConfigCallback callback) throws android.os.RemoteException;
    public int registerValueChangedNotification(java.lang.String key, com.alipay.iot.service.config.IConfigChangedCallback callback) throws android.os.RemoteException;
    public void unregisterValueChangedNotification(int registerId) throws android.os.RemoteException;
    public int registerExtraInfoGetter(com.alipay.iot.service.config.IConfigExtraInfoGetterCallback callback) throws android.os.RemoteException;
}
