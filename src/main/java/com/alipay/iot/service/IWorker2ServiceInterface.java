package com.alipay.iot.service;

/**
 * Binder contract of the SDK worker service (the binder pool): init state, binders by domain id or
 * name ("general" gives IGeneralInterface), and the OTA hooks. Served by AlipayIoTService.ServiceImpl.
 */
public interface IWorker2ServiceInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.IWorker2ServiceInterface {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.IWorker2ServiceInterface";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.alipay.iot.service.IWorker2ServiceInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.IWorker2ServiceInterface asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.alipay.iot.service.IWorker2ServiceInterface))) {
                return ((com.alipay.iot.service.IWorker2ServiceInterface)iin);
            }
            return new com.alipay.iot.service.IWorker2ServiceInterface.Stub.Proxy(obj);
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
                case TRANSACTION_isServiceInitSuccess: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isServiceInitSuccess();
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_queryBinder: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    android.os.IBinder _result = this.queryBinder(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_queryBinderByName: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    android.os.IBinder _result = this.queryBinderByName(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_shouldInstallOTANow: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _result = this.shouldInstallOTANow(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_transferOTAExecuteLog: {
                    data.enforceInterface(descriptor);
                    com.alipay.iot.master.updater.bean.OTAExecuteLog _arg0;
                    if ((0!=data.readInt())) {
                        _arg0 = com.alipay.iot.master.updater.bean.OTAExecuteLog.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.transferOTAExecuteLog(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.alipay.iot.service.IWorker2ServiceInterface {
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
            @Override public boolean isServiceInitSuccess() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isServiceInitSuccess, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public android.os.IBinder queryBinder(int domain) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(domain);
                    mRemote.transact(Stub.TRANSACTION_queryBinder, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public android.os.IBinder queryBinderByName(java.lang.String serviceName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceName);
                    mRemote.transact(Stub.TRANSACTION_queryBinderByName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public boolean shouldInstallOTANow(java.lang.String version, java.lang.String buildId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(version);
                    _data.writeString(buildId);
                    mRemote.transact(Stub.TRANSACTION_shouldInstallOTANow, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public void transferOTAExecuteLog(com.alipay.iot.master.updater.bean.OTAExecuteLog otaExecuteLog) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((otaExecuteLog!=null)) {
                        _data.writeInt(1);
                        otaExecuteLog.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_transferOTAExecuteLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        static final int TRANSACTION_isServiceInitSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_queryBinder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_queryBinderByName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_shouldInstallOTANow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_transferOTAExecuteLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }
    public boolean isServiceInitSuccess() throws android.os.RemoteException;
    public android.os.IBinder queryBinder(int domain) throws android.os.RemoteException;
    public android.os.IBinder queryBinderByName(java.lang.String serviceName) throws android.os.RemoteException;
    public boolean shouldInstallOTANow(java.lang.String version, java.lang.String buildId) throws android.os.RemoteException;
    public void transferOTAExecuteLog(com.alipay.iot.master.updater.bean.OTAExecuteLog otaExecuteLog) throws android.os.RemoteException;
}
