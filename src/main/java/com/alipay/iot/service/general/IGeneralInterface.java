package com.alipay.iot.service.general;

/**
 * Binder contract of the "general" service: device identity and state, data reports, signing, and
 * the native RPC / nano-IPC relay. Served by GeneralAPIImpl, used by APIManagerImpl.
 */
public interface IGeneralInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.general.IGeneralInterface {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.general.IGeneralInterface";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.alipay.iot.service.general.IGeneralInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.general.IGeneralInterface asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.alipay.iot.service.general.IGeneralInterface))) {
                return ((com.alipay.iot.service.general.IGeneralInterface)iin);
            }
            return new com.alipay.iot.service.general.IGeneralInterface.Stub.Proxy(obj);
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
                case TRANSACTION_getDeviceId: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getDeviceId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDeviceSn: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getDeviceSn();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getApdidToken: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getApdidToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDeviceStatus: {
                    data.enforceInterface(descriptor);
                    int _result = this.getDeviceStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSupplierId: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getSupplierId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getProductKey: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getProductKey();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getItemId: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getItemId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getIoTSDKVersion: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getIoTSDKVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getIotDid: {
                    data.enforceInterface(descriptor);
                    java.lang.String _result = this.getIotDid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_reportKeyValue: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.util.Map _arg2;
                    java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
                    _arg2 = data.readHashMap(cl);
                    this.reportKeyValue(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_report: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    this.report(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportTransactionData: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    int _result = this.reportTransactionData(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_paymentSign: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    java.lang.String _result = this.paymentSign(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_securitySign: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _result = this.securitySign(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_binderRpcCall: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    byte[] _result = this.binderRpcCall(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_binderNanoIpcCall: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    int _arg2;
                    _arg2 = data.readInt();
                    byte[] _result = this.binderNanoIpcCall(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_binderSubscribeIpcMsg: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder _arg1;
                    _arg1 = com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.binderSubscribeIpcMsg(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_binderUnsubscribeIpcMsg: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.binderUnsubscribeIpcMsg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isCommonIPCBinderSupport: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isCommonIPCBinderSupport();
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.alipay.iot.service.general.IGeneralInterface {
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
            @Override public java.lang.String getDeviceId() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDeviceId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String getDeviceSn() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDeviceSn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String getApdidToken() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getApdidToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public int getDeviceStatus() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDeviceStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String getSupplierId() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSupplierId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String getProductKey() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getProductKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String getItemId() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getItemId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String getIoTSDKVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getIoTSDKVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String getIotDid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getIotDid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public void reportKeyValue(java.lang.String category, java.lang.String event, java.util.Map pairs) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(category);
                    _data.writeString(event);
                    _data.writeMap(pairs);
                    mRemote.transact(Stub.TRANSACTION_reportKeyValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public void report(java.lang.String name, java.lang.String type, java.lang.String data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(type);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_report, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public int reportTransactionData(java.lang.String recordItem, java.lang.String taskId, java.lang.String label, java.lang.String content) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(recordItem);
                    _data.writeString(taskId);
                    _data.writeString(label);
                    _data.writeString(content);
                    mRemote.transact(Stub.TRANSACTION_reportTransactionData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String paymentSign(java.lang.String keyAlias, java.lang.String data, int hash) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(keyAlias);
                    _data.writeString(data);
                    _data.writeInt(hash);
                    mRemote.transact(Stub.TRANSACTION_paymentSign, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public java.lang.String securitySign(java.lang.String data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_securitySign, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public byte[] binderRpcCall(java.lang.String path, byte[] request) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeByteArray(request);
                    mRemote.transact(Stub.TRANSACTION_binderRpcCall, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public byte[] binderNanoIpcCall(java.lang.String path, byte[] request, int timeout) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeByteArray(request);
                    _data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_binderNanoIpcCall, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public boolean binderSubscribeIpcMsg(java.lang.String topic, com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder binder) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeStrongBinder((((binder!=null))?(binder.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_binderSubscribeIpcMsg, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public void binderUnsubscribeIpcMsg(java.lang.String topic) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    mRemote.transact(Stub.TRANSACTION_binderUnsubscribeIpcMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public boolean isCommonIPCBinderSupport() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isCommonIPCBinderSupport, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        static final int TRANSACTION_getDeviceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getDeviceSn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getApdidToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getDeviceStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getSupplierId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getProductKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getItemId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getIoTSDKVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getIotDid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_reportKeyValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_report = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_reportTransactionData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_paymentSign = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_securitySign = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_binderRpcCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_binderNanoIpcCall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_binderSubscribeIpcMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_binderUnsubscribeIpcMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_isCommonIPCBinderSupport = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    }
    public java.lang.String getDeviceId() throws android.os.RemoteException;
    public java.lang.String getDeviceSn() throws android.os.RemoteException;
    public java.lang.String getApdidToken() throws android.os.RemoteException;
    public int getDeviceStatus() throws android.os.RemoteException;
    public java.lang.String getSupplierId() throws android.os.RemoteException;
    public java.lang.String getProductKey() throws android.os.RemoteException;
    public java.lang.String getItemId() throws android.os.RemoteException;
    public java.lang.String getIoTSDKVersion() throws android.os.RemoteException;
    public java.lang.String getIotDid() throws android.os.RemoteException;
    public void reportKeyValue(java.lang.String category, java.lang.String event, java.util.Map pairs) throws android.os.RemoteException;
    public void report(java.lang.String name, java.lang.String type, java.lang.String data) throws android.os.RemoteException;
    public int reportTransactionData(java.lang.String recordItem, java.lang.String taskId, java.lang.String label, java.lang.String content) throws android.os.RemoteException;
    public java.lang.String paymentSign(java.lang.String keyAlias, java.lang.String data, int hash) throws android.os.RemoteException;
    public java.lang.String securitySign(java.lang.String data) throws android.os.RemoteException;
    public byte[] binderRpcCall(java.lang.String path, byte[] request) throws android.os.RemoteException;
    public byte[] binderNanoIpcCall(java.lang.String path, byte[] request, int timeout) throws android.os.RemoteException;
    public boolean binderSubscribeIpcMsg(java.lang.String topic, com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder binder) throws android.os.RemoteException;
    public void binderUnsubscribeIpcMsg(java.lang.String topic) throws android.os.RemoteException;
    public boolean isCommonIPCBinderSupport() throws android.os.RemoteException;
}
