package com.alipay.iot.master;

/**
 * Binder the keep-alive worker (com.alipay.iot.master.worker) hands to its slaves. No call is made on it yet.
 */
public interface ISlave2WorkerInterface extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.master.ISlave2WorkerInterface {
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.master.ISlave2WorkerInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.master.ISlave2WorkerInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.master.ISlave2WorkerInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.master.ISlave2WorkerInterface))) {
                return ((com.alipay.iot.master.ISlave2WorkerInterface) iin);
            }
            return new com.alipay.iot.master.ISlave2WorkerInterface.Stub.Proxy(obj);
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
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class for access to this IPC service.
         */
        private static class Proxy implements com.alipay.iot.master.ISlave2WorkerInterface {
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
        }

    }
}
