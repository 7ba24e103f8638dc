package com.alipay.iot.iohub;

/**
 * Callback the iohub HID service calls with each report (a Bundle) of the HID device.
 */
public interface HIDCallback extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.iohub.HIDCallback {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.iohub.HIDCallback";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.iohub.HIDCallback interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.iohub.HIDCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.iohub.HIDCallback))) {
                return ((com.alipay.iot.iohub.HIDCallback) iin);
            }
            return new com.alipay.iot.iohub.HIDCallback.Stub.Proxy(obj);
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
                case TRANSACTION_report: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = ((0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null);
                    this.report(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class for access to this IPC service.
         */
        private static class Proxy implements com.alipay.iot.iohub.HIDCallback {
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
            public void report(android.os.Bundle data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_report, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_report = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void report(android.os.Bundle data) throws android.os.RemoteException;
}
