package com.alipay.iot.service.general;

/**
 * Client callback for IGeneralInterface.binderSubscribeIpcMsg: receives each message published on
 * the subscribed topic.
 */
public interface IpcSubscribeCallbackInternalBinder extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder))) {
                return ((com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder)iin);
            }
            return new com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder.Stub.Proxy(obj);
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
                case TRANSACTION_onRecvSubscribeIpcMsg: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    this.onRecvSubscribeIpcMsg(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.alipay.iot.service.general.IpcSubscribeCallbackInternalBinder {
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
            @Override public void onRecvSubscribeIpcMsg(java.lang.String topic, byte[] msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeByteArray(msg);
                    mRemote.transact(Stub.TRANSACTION_onRecvSubscribeIpcMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        static final int TRANSACTION_onRecvSubscribeIpcMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public void onRecvSubscribeIpcMsg(java.lang.String topic, byte[] msg) throws android.os.RemoteException;
}
