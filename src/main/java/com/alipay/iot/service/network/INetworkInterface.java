package com.alipay.iot.service.network;

/**
 * Binder contract of IoTNetworkService: MQTT publish/subscribe and RPC calls over the SDK's connection.
 */
public interface INetworkInterface extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.network.INetworkInterface {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.network.INetworkInterface";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.alipay.iot.service.network.INetworkInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.network.INetworkInterface asInterface(android.os.IBinder obj) {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.alipay.iot.service.network.INetworkInterface))) {
                return ((com.alipay.iot.service.network.INetworkInterface)iin);
            }
            return new com.alipay.iot.service.network.INetworkInterface.Stub.Proxy(obj);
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
                case TRANSACTION_subscribe: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    com.alipay.iot.service.network.IMqttSubscribeCallback _arg2;
                    _arg2 = com.alipay.iot.service.network.IMqttSubscribeCallback.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.subscribe(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_publish: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    byte[] _arg2;
                    _arg2 = data.createByteArray();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    boolean _result = this.publish(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_sendRpc: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    byte[] _result = this.sendRpc(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_sendRpcWithHeaders: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    com.alipay.iot.service.network.IRPCExceptionCallback _arg4;
                    _arg4 = com.alipay.iot.service.network.IRPCExceptionCallback.Stub.asInterface(data.readStrongBinder());
                    byte[] _result = this.sendRpcWithHeaders(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_sendRpcWithHeadersAndTimeout: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    byte[] _arg1;
                    _arg1 = data.createByteArray();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    com.alipay.iot.service.network.IRPCExceptionCallback _arg4;
                    _arg4 = com.alipay.iot.service.network.IRPCExceptionCallback.Stub.asInterface(data.readStrongBinder());
                    long _arg5;
                    _arg5 = data.readLong();
                    byte[] _result = this.sendRpcWithHeadersAndTimeout(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        private static class Proxy implements com.alipay.iot.service.network.INetworkInterface {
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
            @Override public boolean subscribe(java.lang.String topic, int qos, com.alipay.iot.service.network.IMqttSubscribeCallback cb) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeInt(qos);
                    _data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_subscribe, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public boolean publish(java.lang.String topic, int qos, byte[] payload, java.lang.String groupName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeInt(qos);
                    _data.writeByteArray(payload);
                    _data.writeString(groupName);
                    mRemote.transact(Stub.TRANSACTION_publish, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public byte[] sendRpc(java.lang.String operationType, byte[] data, java.lang.String groupName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(operationType);
                    _data.writeByteArray(data);
                    _data.writeString(groupName);
                    mRemote.transact(Stub.TRANSACTION_sendRpc, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public byte[] sendRpcWithHeaders(java.lang.String operationType, byte[] data, java.lang.String groupName, java.lang.String ldcUid, com.alipay.iot.service.network.IRPCExceptionCallback cb) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(operationType);
                    _data.writeByteArray(data);
                    _data.writeString(groupName);
                    _data.writeString(ldcUid);
                    _data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_sendRpcWithHeaders, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public byte[] sendRpcWithHeadersAndTimeout(java.lang.String operationType, byte[] data, java.lang.String groupName, java.lang.String ldcUid, com.alipay.iot.service.network.IRPCExceptionCallback cb, long timeout) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(operationType);
                    _data.writeByteArray(data);
                    _data.writeString(groupName);
                    _data.writeString(ldcUid);
                    _data.writeStrongBinder((((cb!=null))?(cb.asBinder()):(null)));
                    _data.writeLong(timeout);
                    mRemote.transact(Stub.TRANSACTION_sendRpcWithHeadersAndTimeout, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
        static final int TRANSACTION_subscribe = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_publish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendRpc = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sendRpcWithHeaders = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_sendRpcWithHeadersAndTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }
    public boolean subscribe(java.lang.String topic, int qos, com.alipay.iot.service.network.IMqttSubscribeCallback cb) throws android.os.RemoteException;
    public boolean publish(java.lang.String topic, int qos, byte[] payload, java.lang.String groupName) throws android.os.RemoteException;
    public byte[] sendRpc(java.lang.String operationType, byte[] data, java.lang.String groupName) throws android.os.RemoteException;
    public byte[] sendRpcWithHeaders(java.lang.String operationType, byte[] data, java.lang.String groupName, java.lang.String ldcUid, com.alipay.iot.service.network.IRPCExceptionCallback cb) throws android.os.RemoteException;
    public byte[] sendRpcWithHeadersAndTimeout(java.lang.String operationType, byte[] data, java.lang.String groupName, java.lang.String ldcUid, com.alipay.iot.service.network.IRPCExceptionCallback cb, long timeout) throws android.os.RemoteException;
}
