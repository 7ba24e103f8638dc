/*
 * Defines a Binder IPC contract with one call that takes a device id string and returns a QR code
 * string. Stub is the service side: a subclass supplies getDeviceQrCode, and onTransact unpacks
 * each incoming parcel, calls it and writes the reply. A client turns an IBinder into the
 * interface with asInterface, which returns the stub itself within the same process and otherwise
 * wraps the binder in Proxy, which packs the argument and blocks on transact. Both sides must
 * agree on the descriptor string, the transaction code and the order of values written and read.
 */
package com.alipay.iot.service.qrcode;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
public interface IDeviceQrCodeInterface extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
    public static abstract class Stub extends android.os.Binder implements com.alipay.iot.service.qrcode.IDeviceQrCodeInterface {
        /**
         * Interface token that the proxy writes first in every request and that enforceInterface
         * checks on the receiving side; both ends must use the same value.
         */
        private static final java.lang.String DESCRIPTOR = "com.alipay.iot.service.qrcode.IDeviceQrCodeInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.alipay.iot.service.qrcode.IDeviceQrCodeInterface interface,
         * generating a proxy if needed.
         */
        public static com.alipay.iot.service.qrcode.IDeviceQrCodeInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder is local, so calls go straight to the stub with
            // no parcel marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.alipay.iot.service.qrcode.IDeviceQrCodeInterface))) {
                return ((com.alipay.iot.service.qrcode.IDeviceQrCodeInterface) iin);
            }
            // A remote binder has no local interface, so every call goes through a Proxy that
            // marshals over transact.
            return new com.alipay.iot.service.qrcode.IDeviceQrCodeInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Standard Binder query for the interface name, answered with the descriptor and
                // no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getDeviceQrCode: {
                    // Rejects a parcel whose leading token is not this descriptor, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _result = this.getDeviceQrCode(_arg0);
                    // The no-exception marker must precede the result, because the proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Unknown codes fall back to the Binder default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy class for access to this IPC service.
         */
        @MpaasClassInfo(BundleName = "iotsdk-main-sdkapi", ExportJarName = "api", Level = "lib", Product = "SDK接入层")
        private static class Proxy implements com.alipay.iot.service.qrcode.IDeviceQrCodeInterface {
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
            public java.lang.String getDeviceQrCode(java.lang.String deviceId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    // Flags 0 makes this a synchronous call that blocks until the service writes
                    // its reply.
                    mRemote.transact(Stub.TRANSACTION_getDeviceQrCode, _data, _reply, 0);
                    // Rethrows, in the caller, an exception the service side wrote into the reply.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels come from a pool and are recycled in finally, so they are
                    // returned even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * First user-defined code; onTransact switches on this same value.
         */
        static final int TRANSACTION_getDeviceQrCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    /**
     * Get device QR Code
     *
     * @param deviceId device id
     * @return the device QR code
     * @throws android.os.RemoteException
     */
    public java.lang.String getDeviceQrCode(java.lang.String deviceId) throws android.os.RemoteException;
}
