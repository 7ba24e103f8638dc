package com.alipay.iot.bpaas.api;

import com.alipay.iot.bpaas.api.app.AppInfo;
import com.alipay.iot.bpaas.api.service.IServiceCallback;

/**
 * The remote BPaaS service (protocol version 2), bound by action BundleKeys.SERVICE_ACTION in BundleKeys.PEER_PACKAGE
 * (AIDL). {@code call} answers at once; the others answer through their callback.
 */
public interface IBPaaSService2 extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.bpaas.api.IBPaaSService2 {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.bpaas.api.IBPaaSService2";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.alipay.iot.bpaas.api.IBPaaSService2 asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.bpaas.api.IBPaaSService2))) {
                return ((com.alipay.iot.bpaas.api.IBPaaSService2) iin);
            }
            return new com.alipay.iot.bpaas.api.IBPaaSService2.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            ClassLoader cl = getClass().getClassLoader();
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _result = this.call(data.readBundle(cl));
                    reply.writeNoException();
                    reply.writeBundle(_result);
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = data.readBundle(cl);
                    this.init(_arg0, IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initV2: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = data.readBundle(cl);
                    this.initV2(_arg0, IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startService: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    AppInfo _arg2 = (0 != data.readInt()) ? AppInfo.CREATOR.createFromParcel(data) : null;
                    android.os.Bundle _arg3 = data.readBundle(cl);
                    java.lang.String _arg4 = data.readString();
                    this.startService(_arg0, _arg1, _arg2, _arg3, _arg4, IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopService: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    android.os.Bundle _arg2 = data.readBundle(cl);
                    android.os.Bundle _arg3 = data.readBundle(cl);
                    this.stopService(_arg0, _arg1, _arg2, _arg3, IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_invoke: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    java.lang.String _arg1 = data.readString();
                    AppInfo _arg2 = (0 != data.readInt()) ? AppInfo.CREATOR.createFromParcel(data) : null;
                    android.os.Bundle _arg3 = data.readBundle(cl);
                    this.invoke(_arg0, _arg1, _arg2, _arg3, IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.alipay.iot.bpaas.api.IBPaaSService2 {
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

            private android.os.Parcel transact(int code, android.os.Parcel _data) throws android.os.RemoteException {
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    return _reply;
                } catch (RuntimeException | android.os.RemoteException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
            }

            private static void writeAppInfo(android.os.Parcel _data, AppInfo appInfo) {
                if (appInfo != null) {
                    _data.writeInt(1);
                    appInfo.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
            }

            private static android.os.IBinder binderOf(IServiceCallback callback) {
                return callback != null ? callback.asBinder() : null;
            }

            @Override
            public android.os.Bundle call(android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeBundle(bundle);
                android.os.Parcel _reply = transact(Stub.TRANSACTION_call, _data);
                try {
                    return _reply.readBundle(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public void init(android.os.Bundle extInfo, IServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeBundle(extInfo);
                _data.writeStrongBinder(binderOf(callback));
                transact(Stub.TRANSACTION_init, _data).recycle();
            }

            @Override
            public void initV2(android.os.Bundle extInfo, IServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeBundle(extInfo);
                _data.writeStrongBinder(binderOf(callback));
                transact(Stub.TRANSACTION_initV2, _data).recycle();
            }

            @Override
            public void startService(java.lang.String appId, java.lang.String serviceCode, AppInfo appInfo, android.os.Bundle params,
                                     java.lang.String sessionId, IServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(appId);
                _data.writeString(serviceCode);
                writeAppInfo(_data, appInfo);
                _data.writeBundle(params);
                _data.writeString(sessionId);
                _data.writeStrongBinder(binderOf(callback));
                transact(Stub.TRANSACTION_startService, _data).recycle();
            }

            @Override
            public void stopService(java.lang.String appId, java.lang.String serviceCode, android.os.Bundle params, android.os.Bundle extInfo,
                                    IServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(appId);
                _data.writeString(serviceCode);
                _data.writeBundle(params);
                _data.writeBundle(extInfo);
                _data.writeStrongBinder(binderOf(callback));
                transact(Stub.TRANSACTION_stopService, _data).recycle();
            }

            @Override
            public void invoke(java.lang.String apiName, java.lang.String methodName, AppInfo appInfo, android.os.Bundle params,
                               IServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(apiName);
                _data.writeString(methodName);
                writeAppInfo(_data, appInfo);
                _data.writeBundle(params);
                _data.writeStrongBinder(binderOf(callback));
                transact(Stub.TRANSACTION_invoke, _data).recycle();
            }
        }

        static final int TRANSACTION_call = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_init = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_initV2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_startService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stopService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_invoke = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    public android.os.Bundle call(android.os.Bundle bundle) throws android.os.RemoteException;

    public void init(android.os.Bundle extInfo, IServiceCallback callback) throws android.os.RemoteException;

    public void initV2(android.os.Bundle extInfo, IServiceCallback callback) throws android.os.RemoteException;

    public void startService(java.lang.String appId, java.lang.String serviceCode, AppInfo appInfo, android.os.Bundle params,
                             java.lang.String sessionId, IServiceCallback callback) throws android.os.RemoteException;

    public void stopService(java.lang.String appId, java.lang.String serviceCode, android.os.Bundle params, android.os.Bundle extInfo,
                            IServiceCallback callback) throws android.os.RemoteException;

    public void invoke(java.lang.String apiName, java.lang.String methodName, AppInfo appInfo, android.os.Bundle params,
                       IServiceCallback callback) throws android.os.RemoteException;
}
