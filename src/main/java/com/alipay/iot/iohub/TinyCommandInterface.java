package com.alipay.iot.iohub;

/**
 * Tiny command service (actions com.alipay.iot.tinycommand.action.*): served by TinyCommandProxy here and by the
 * iohub app on a device. Shape taken from both sides; the device app's transaction order cannot be checked here.
 */
public interface TinyCommandInterface extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.iohub.TinyCommandInterface {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.iohub.TinyCommandInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.iohub.TinyCommandInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.iohub.TinyCommandInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.iohub.TinyCommandInterface))) {
                return ((com.alipay.iot.iohub.TinyCommandInterface) iin);
            }
            return new com.alipay.iot.iohub.TinyCommandInterface.Stub.Proxy(obj);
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
                case TRANSACTION_delegateBarCode: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    int _result = this.delegateBarCode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sendCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    java.lang.String _arg1 = data.readString();
                    int _result = this.sendCommand(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_delegateBarCodeWithBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    java.lang.String _arg1 = data.readString();
                    int _result = this.delegateBarCodeWithBundle(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sendCommandWithBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    int _arg1 = data.readInt();
                    java.lang.String _arg2 = data.readString();
                    int _result = this.sendCommandWithBundle(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    int[] _arg2;
                    int _arg2_length = data.readInt();
                    if ((_arg2_length < 0)) {
                        _arg2 = null;
                    } else {
                        _arg2 = new int[_arg2_length];
                    }
                    int _result = this.init(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                case TRANSACTION_startHandshake: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startHandshake();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopHandshake: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopHandshake();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = this.getState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getStateWithBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    int _arg1 = data.readInt();
                    int _result = this.getStateWithBundle(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setStateListener: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    com.alipay.iot.iohub.ITinyCommandStateListener _arg1 = com.alipay.iot.iohub.ITinyCommandStateListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.setStateListener(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerRequestListener: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    com.alipay.iot.iohub.ITinyCommandRequestListener _arg1 = com.alipay.iot.iohub.ITinyCommandRequestListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.registerRequestListener(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerResponseCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    com.alipay.iot.iohub.ITinyCommandResponseCallback _arg1 = com.alipay.iot.iohub.ITinyCommandResponseCallback.Stub.asInterface(data.readStrongBinder());
                    int _result = this.registerResponseCallback(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_requestCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    java.lang.String _arg1 = data.readString();
                    java.lang.String _arg2 = data.readString();
                    long[] _arg3 = data.createLongArray();
                    long _arg4 = data.readLong();
                    int _result = this.requestCommand(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_requestCommandWithBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    int _arg1 = data.readInt();
                    java.lang.String _arg2 = data.readString();
                    java.lang.String _arg3 = data.readString();
                    long[] _arg4 = data.createLongArray();
                    long _arg5 = data.readLong();
                    int _result = this.requestCommandWithBundle(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_respond: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    java.lang.String _arg2 = data.readString();
                    int _result = this.respond(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_respondWithBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    int _arg1 = data.readInt();
                    long _arg2 = data.readLong();
                    java.lang.String _arg3 = data.readString();
                    int _result = this.respondWithBundle(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_retryCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    java.lang.String _arg1 = data.readString();
                    java.lang.String _arg2 = data.readString();
                    long _arg3 = data.readLong();
                    long _arg4 = data.readLong();
                    int _result = this.retryCommand(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_retryCommandWithBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    int _arg1 = data.readInt();
                    java.lang.String _arg2 = data.readString();
                    java.lang.String _arg3 = data.readString();
                    long _arg4 = data.readLong();
                    long _arg5 = data.readLong();
                    int _result = this.retryCommandWithBundle(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_callWithBundle: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    android.os.Bundle _result = this.callWithBundle(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class for access to this IPC service.
         */
        private static class Proxy implements com.alipay.iot.iohub.TinyCommandInterface {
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
            public int delegateBarCode(java.lang.String barcode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(barcode);
                    mRemote.transact(Stub.TRANSACTION_delegateBarCode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sendCommand(int type, java.lang.String command) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(command);
                    mRemote.transact(Stub.TRANSACTION_sendCommand, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int delegateBarCodeWithBundle(android.os.Bundle param, java.lang.String barcode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(barcode);
                    mRemote.transact(Stub.TRANSACTION_delegateBarCodeWithBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sendCommandWithBundle(android.os.Bundle param, int type, java.lang.String command) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(type);
                    _data.writeString(command);
                    mRemote.transact(Stub.TRANSACTION_sendCommandWithBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int init(java.lang.String clientName, java.lang.String clientVersion, int[] serverVersionList) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientName);
                    _data.writeString(clientVersion);
                    if ((serverVersionList == null)) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(serverVersionList.length);
                    }
                    mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readIntArray(serverVersionList);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startHandshake() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startHandshake, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopHandshake() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopHandshake, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getState(int type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_getState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getStateWithBundle(android.os.Bundle param, int type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_getStateWithBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setStateListener(int type, com.alipay.iot.iohub.ITinyCommandStateListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeStrongBinder((((listener) != null)) ? ((listener).asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_setStateListener, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int registerRequestListener(int type, com.alipay.iot.iohub.ITinyCommandRequestListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeStrongBinder((((listener) != null)) ? ((listener).asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_registerRequestListener, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int registerResponseCallback(int type, com.alipay.iot.iohub.ITinyCommandResponseCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeStrongBinder((((callback) != null)) ? ((callback).asBinder()) : (null));
                    mRemote.transact(Stub.TRANSACTION_registerResponseCallback, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int requestCommand(int type, java.lang.String request, java.lang.String channel, long[] targetIds, long timeoutMillis) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(request);
                    _data.writeString(channel);
                    _data.writeLongArray(targetIds);
                    _data.writeLong(timeoutMillis);
                    mRemote.transact(Stub.TRANSACTION_requestCommand, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int requestCommandWithBundle(android.os.Bundle param, int type, java.lang.String request, java.lang.String channel, long[] targetIds, long timeoutMillis) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(type);
                    _data.writeString(request);
                    _data.writeString(channel);
                    _data.writeLongArray(targetIds);
                    _data.writeLong(timeoutMillis);
                    mRemote.transact(Stub.TRANSACTION_requestCommandWithBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int respond(int type, long requestId, java.lang.String response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeLong(requestId);
                    _data.writeString(response);
                    mRemote.transact(Stub.TRANSACTION_respond, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int respondWithBundle(android.os.Bundle param, int type, long requestId, java.lang.String response) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(type);
                    _data.writeLong(requestId);
                    _data.writeString(response);
                    mRemote.transact(Stub.TRANSACTION_respondWithBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int retryCommand(int type, java.lang.String command, java.lang.String channel, long requestId, long timeout) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(command);
                    _data.writeString(channel);
                    _data.writeLong(requestId);
                    _data.writeLong(timeout);
                    mRemote.transact(Stub.TRANSACTION_retryCommand, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int retryCommandWithBundle(android.os.Bundle param, int type, java.lang.String command, java.lang.String channel, long requestId, long timeout) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((param != null)) {
                        _data.writeInt(1);
                        param.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(type);
                    _data.writeString(command);
                    _data.writeString(channel);
                    _data.writeLong(requestId);
                    _data.writeLong(timeout);
                    mRemote.transact(Stub.TRANSACTION_retryCommandWithBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.Bundle callWithBundle(android.os.Bundle input) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((input != null)) {
                        _data.writeInt(1);
                        input.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_callWithBundle, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        static final int TRANSACTION_delegateBarCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_sendCommand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_delegateBarCodeWithBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sendCommandWithBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_startHandshake = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_stopHandshake = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getStateWithBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setStateListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_registerRequestListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_registerResponseCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_requestCommand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_requestCommandWithBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_respond = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_respondWithBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_retryCommand = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_retryCommandWithBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_callWithBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    }

    public int delegateBarCode(java.lang.String barcode) throws android.os.RemoteException;

    public int sendCommand(int type, java.lang.String command) throws android.os.RemoteException;

    public int delegateBarCodeWithBundle(android.os.Bundle param, java.lang.String barcode) throws android.os.RemoteException;

    public int sendCommandWithBundle(android.os.Bundle param, int type, java.lang.String command) throws android.os.RemoteException;

    public int init(java.lang.String clientName, java.lang.String clientVersion, int[] serverVersionList) throws android.os.RemoteException;

    public void startHandshake() throws android.os.RemoteException;

    public void stopHandshake() throws android.os.RemoteException;

    public int getState(int type) throws android.os.RemoteException;

    public int getStateWithBundle(android.os.Bundle param, int type) throws android.os.RemoteException;

    public int setStateListener(int type, com.alipay.iot.iohub.ITinyCommandStateListener listener) throws android.os.RemoteException;

    public int registerRequestListener(int type, com.alipay.iot.iohub.ITinyCommandRequestListener listener) throws android.os.RemoteException;

    public int registerResponseCallback(int type, com.alipay.iot.iohub.ITinyCommandResponseCallback callback) throws android.os.RemoteException;

    public int requestCommand(int type, java.lang.String request, java.lang.String channel, long[] targetIds, long timeoutMillis) throws android.os.RemoteException;

    public int requestCommandWithBundle(android.os.Bundle param, int type, java.lang.String request, java.lang.String channel, long[] targetIds, long timeoutMillis) throws android.os.RemoteException;

    public int respond(int type, long requestId, java.lang.String response) throws android.os.RemoteException;

    public int respondWithBundle(android.os.Bundle param, int type, long requestId, java.lang.String response) throws android.os.RemoteException;

    public int retryCommand(int type, java.lang.String command, java.lang.String channel, long requestId, long timeout) throws android.os.RemoteException;

    public int retryCommandWithBundle(android.os.Bundle param, int type, java.lang.String command, java.lang.String channel, long requestId, long timeout) throws android.os.RemoteException;

    public android.os.Bundle callWithBundle(android.os.Bundle input) throws android.os.RemoteException;
}
