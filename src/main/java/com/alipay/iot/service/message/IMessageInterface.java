package com.alipay.iot.service.message;

/**
 * Binder contract of MessageService: subscribe to cloud messages by key and acknowledge their
 * consumption.
 */
public interface IMessageInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.message.IMessageInterface {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.message.IMessageInterface";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.alipay.iot.service.message.IMessageInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.message.IMessageInterface asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.alipay.iot.service.message.IMessageInterface))) {
                return ((com.alipay.iot.service.message.IMessageInterface)iin);
            }
            return new com.alipay.iot.service.message.IMessageInterface.Stub.Proxy(obj);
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
                case TRANSACTION_registerMessageNotification: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.alipay.iot.service.message.IMessageComeCallback _arg1;
                    _arg1 = com.alipay.iot.service.message.IMessageComeCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.registerMessageNotification(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unregisterMessageNotification: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.unregisterMessageNotification(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportMessageConsume: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _arg2;
                    _arg2 = (0!=data.readInt());
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    this.reportMessageConsume(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.alipay.iot.service.message.IMessageInterface {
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
            @Override public int registerMessageNotification(java.lang.String messageKey, com.alipay.iot.service.message.IMessageComeCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(messageKey);
                    _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_registerMessageNotification, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public void unregisterMessageNotification(int registerId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(registerId);
                    mRemote.transact(Stub.TRANSACTION_unregisterMessageNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public void reportMessageConsume(java.lang.String messageId, java.lang.String messageKey, boolean success, java.lang.String errCode, java.lang.String errMsg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(messageId);
                    _data.writeString(messageKey);
                    _data.writeInt(((success)?(1):(0)));
                    _data.writeString(errCode);
                    _data.writeString(errMsg);
                    mRemote.transact(Stub.TRANSACTION_reportMessageConsume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        static final int TRANSACTION_registerMessageNotification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterMessageNotification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_reportMessageConsume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }
    public int registerMessageNotification(java.lang.String messageKey, com.alipay.iot.service.message.IMessageComeCallback callback) throws android.os.RemoteException;
    public void unregisterMessageNotification(int registerId) throws android.os.RemoteException;
    public void reportMessageConsume(java.lang.String messageId, java.lang.String messageKey, boolean success, java.lang.String errCode, java.lang.String errMsg) throws android.os.RemoteException;
}
