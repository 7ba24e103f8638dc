package com.alipay.iot.bpaas.api;

/**
 * The client's receiver of pushes from the remote BPaaS service (AIDL, oneway), handed over with the connect call.
 */
public interface IReceiver extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.bpaas.api.IReceiver {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.bpaas.api.IReceiver";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.alipay.iot.bpaas.api.IReceiver asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.bpaas.api.IReceiver))) {
                return ((com.alipay.iot.bpaas.api.IReceiver) iin);
            }
            return new com.alipay.iot.bpaas.api.IReceiver.Stub.Proxy(obj);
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
                case TRANSACTION_onReceive: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onReceive(data.readBundle(getClass().getClassLoader()));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.alipay.iot.bpaas.api.IReceiver {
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
            public void onReceive(android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeBundle(bundle);
                    mRemote.transact(Stub.TRANSACTION_onReceive, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onReceive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void onReceive(android.os.Bundle bundle) throws android.os.RemoteException;
}
