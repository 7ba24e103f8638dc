/*
 * Reaches a system-registered Binder service and sends it numbered commands, turning each reply
 * into small result holders. It also forwards plugin init and uninit to an implementation held by
 * IoTInitAPI. Every command method builds a request Parcel with the interface token and its
 * arguments, then calls checkService. It then calls transact on the shared static sService, reads
 * a return code and, only when that code is RET_SUCCESS, reads a payload. checkService and
 * isAvailable are the only methods that fill sService, both via getService, which looks the binder
 * up by reflection. A missing service, a false transact or a RemoteException all leave the return
 * code at EXCEPTION_ERR.
 */
package com.alipay.iot.service.adapter;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.alipay.iot.service.IoTInitAPI;
import com.alipay.iot.service.system.SdkServiceSystemInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;

/**
 * Plugin adapter whose instance methods only delegate to IoTInitAPI. The rest is static and shares
 * one cached binder across all callers.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-main-framework", Level = "framework", Product = "IoTSDK-Core")
class SecurityAdapter implements IPluginAdapter {
    /**
     * Upper bound on polling in checkService. Because the bound is tested with <= before each
     * sleep, a service that never appears is polled for about 303 seconds in all.
     */
    private static final long MAX_WAIT_SERVICE_TIME_MILLISEC = 300000;
    private static final long WAIT_SERVICE_SLEEP_INTERVAL_MILLISEC = 3000;

    /**
     * Return code reported when no reply code was read, for example when the service is missing or
     * transact returns false. Its decimal value is 65535.
     */
    private static final int EXCEPTION_ERR = 0xffff;
    private static final int RET_SUCCESS = 0;

    /**
     * Transaction codes passed to transact. They must match the codes the remote service
     * dispatches on, since the argument and reply layouts below depend on them.
     */
    private static final int COMMAND_GET_TS_SN = 3;
    private static final int COMMAND_CHECK_INIT_STATUS = 1;
    private static final int COMMAND_CHECK_DATA_STATUS = 2;
    private static final int COMMAND_EXECUTE_CMD = 4;
    private static final int COMMAND_GET_HARD_TOKEN = 5;
    private static final int COMMAND_SIGN = 6;
    private static final int COMMAND_CRYPT = 7;
    private static final int COMMAND_GET_SECURE_DATA = 8;
    private static final int COMMAND_GET_TS_INFO = 9;
    private static final int COMMAND_VERIFY = 10;
    private static final int COMMAND_GET_VERSION = 11;
    private static final int COMMAND_GET_DI_INFO = 12;
    private static final int COMMAND_SET_DEVICE_INFO = 13;
    /**
     * Written as the first item of every request so the service side can check it via the Binder
     * interface-token convention.
     */
    private static final String DESCRIPTOR = "com.ant.RetailerService";
    /**
     * Binder cached by checkService and isAvailable and reused by every command. It is never
     * cleared here, so a dead binder stays cached until checkService replaces it.
     */
    private static IBinder sService;

    private static final String LOG_TAG = "RetailerServiceProxy";
    private static final String TAG = "SecurityAdapter";

    /**
     * Name looked up through the platform ServiceManager in getService.
     */
    private static final String SERVICE_NAME = "ant.RetailerService";

    public SecurityAdapter() {
    }

    /**
     * Always returns true; initialisation is skipped when IoTInitAPI holds no implementation.
     */
    @Override
    public boolean init(Context context) {
        Log.d(TAG, " security init ");

        // The implementation is fetched twice, so the null check and the call each read IoTInitAPI
        // separately.
        if (IoTInitAPI.getInstance().getSecurityAdapterImpl() != null) {
            IoTInitAPI.getInstance().getSecurityAdapterImpl().init(context);
        }
        return true;
    }

    @Override
    public void uninit() {

        if (IoTInitAPI.getInstance().getSecurityAdapterImpl() != null) {
            IoTInitAPI.getInstance().getSecurityAdapterImpl().uninit();
        }
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-main-framework", Level = "framework", Product = "IoTSDK-Core")
    static class TsInfo {
        public int mRetVal;
        public byte[] mCertIndex;
        public int mCertIndexLen;
        public byte[] mAid;
        public int mAidLen;
        public byte[] mDmkeyIndex;
        public int mDmkeyIndexLen;
        public byte[] mVer;
        public int mVerLen;

        TsInfo(int retVal, byte[] certIndex, int certIndexLen) {
            mRetVal = retVal;
            mCertIndex = certIndex;
            mCertIndexLen = certIndexLen;
        }

        public int getRetVal() {
            return mRetVal;
        }

        public byte[] getCertIndex() {
            return mCertIndex;
        }

        public int getCertIndexLen() {
            return mCertIndexLen;
        }
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-main-framework", Level = "framework", Product = "IoTSDK-Core")
    static class StatusInfo {
        public int mRetVal;
        public int mStatus;

        StatusInfo(int retVal, int status) {
            mRetVal = retVal;
            mStatus = status;
        }

        public int getRetVal() {
            return mRetVal;
        }

        public int getStatus() {
            return mStatus;
        }
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-main-framework", Level = "framework", Product = "IoTSDK-Core")
    static class CmdInfo {
        public int mRetVal;
        public String mRes;
        public int mResLen;

        CmdInfo(int retVal, String res, int resLen) {
            mRetVal = retVal;
            mRes = res;
            mResLen = resLen;
        }

        public int getRetVal() {
            return mRetVal;
        }

        public String getRes() {
            return mRes;
        }

        public int getResLen() {
            return mResLen;
        }
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "iotsdk-main-framework", Level = "framework", Product = "IoTSDK-Core")
    static class ResDataInfo {
        public int mRetVal;
        public byte[] mResData;
        public int mResDataLen;

        ResDataInfo(int retVal, byte[] resData, int resDataLen) {
            mRetVal = retVal;
            mResData = resData;
            mResDataLen = resDataLen;
        }

        public int getRetVal() {
            return mRetVal;
        }

        public byte[] getResData() {
            return mResData;
        }

        public int getResDataLen() {
            return mResDataLen;
        }
    }

    /**
     * Sends no arguments. On success the reply holds the return code followed by one status int.
     */
    public static StatusInfo checkInitStatus() {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        int status = 0;
        try {
            // The token goes in before checkService, so the request is fully built even if
            // checkService then blocks polling for the service.
            request.writeInterfaceToken(DESCRIPTOR);
            checkStatus(checkService());
            // A false result from transact is turned into a RemoteException by checkStatus, so
            // both failures land in the same catch and retVal stays EXCEPTION_ERR.
            checkStatus(sService.transact(COMMAND_CHECK_INIT_STATUS, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Init status, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                status = reply.readInt();
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            // Both Parcels go back to the pool on every path, including exceptions that are not
            // RemoteException.
            reply.recycle();
            request.recycle();
        }
        return new StatusInfo(retVal, status);
    }

    /**
     * The two ints are written in the order the service reads them, SDK version first and status
     * second.
     */
    public static StatusInfo checkDataStatus(int curr_sdk_ver, int status) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        int value = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(curr_sdk_ver);
            request.writeInt(status);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_CHECK_DATA_STATUS, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Data status, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                value = reply.readInt();
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new StatusInfo(retVal, value);
    }

    /**
     * Reply layout on success is the return code, a length n, then an n-byte array.
     */
    public static ResDataInfo getTsSn() {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        byte[] sn = null;
        int snLen = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_GET_TS_SN, request, reply, 0));
            retVal = reply.readInt();
            Log.i(TAG, "Get sn, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                snLen = reply.readInt();
                // With a length of 0 the method returns a null array and length 0. readByteArray
                // on Android throws a RuntimeException if the parceled length differs from the
                // array size, and only RemoteException is caught here.
                if (snLen > 0) {
                    sn = new byte[snLen];
                    reply.readByteArray(sn);
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new ResDataInfo(retVal, sn, snLen);
    }

    /**
     * Type is written before the command string; reversing them changes what the service reads.
     */
    public static CmdInfo exeCmd(String cmd, int type) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        String res = null;
        int resLen = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(type);
            request.writeString(cmd);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_EXECUTE_CMD, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Execmd, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                resLen = reply.readInt();
                // The string is read only when the reported length is positive. Otherwise res
                // stays null while resLen keeps the value the service sent.
                if (resLen > 0) {
                    res = reply.readString();
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new CmdInfo(retVal, res, resLen);
    }

    /**
     * Same request and reply shape as getTsSn apart from the transaction code.
     */
    public static ResDataInfo getHardToken() {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        byte[] token = null;
        int tokenLen = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_GET_HARD_TOKEN, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Get token, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                tokenLen = reply.readInt();
                if (tokenLen > 0) {
                    token = new byte[tokenLen];
                    reply.readByteArray(token);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new ResDataInfo(retVal, token, tokenLen);
    }

    /**
     * Only the data and key arrays go into the request; writeByteArray carries each array's own
     * length, so dataLen and keyLen are not written.
     */
    public static ResDataInfo sign(byte[] data, int dataLen, byte[] key, int keyLen) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        byte[] sign = null;
        int signLen = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeByteArray(data);
            request.writeByteArray(key);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_SIGN, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Sign, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                signLen = reply.readInt();
                if (signLen > 0) {
                    sign = new byte[signLen];
                    reply.readByteArray(sign);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new ResDataInfo(retVal, sign, signLen);
    }

    /**
     * Request is the operation type, then the input array; the reply follows the same code, length
     * and array pattern as the other byte results.
     */
    public static ResDataInfo crypt(int type, byte[] input, int inputLen) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        byte[] output = null;
        int outputLen = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(type);
            request.writeByteArray(input);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_CRYPT, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Crypt, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                outputLen = reply.readInt();
                if (outputLen > 0) {
                    output = new byte[outputLen];
                    reply.readByteArray(output);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new ResDataInfo(retVal, output, outputLen);
    }

    /**
     * The caller's type is the only argument; a success reply carries a length-prefixed byte
     * array.
     */
    public static ResDataInfo getSecureData(int type) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        byte[] data = null;
        int dataLen = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(type);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_GET_SECURE_DATA, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Get secure data, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                dataLen = reply.readInt();
                if (dataLen > 0) {
                    data = new byte[dataLen];
                    reply.readByteArray(data);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new ResDataInfo(retVal, data, dataLen);
    }

    /**
     * Only the return code and certificate index are read from the reply.
     */
    public static TsInfo getTsInfo() {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        int certIndexLen = 0;
        byte[] certIndex = null;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_GET_TS_INFO, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Get ts info, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                certIndexLen = reply.readInt();
                if (certIndexLen > 0) {
                    certIndex = new byte[certIndexLen];
                    reply.readByteArray(certIndex);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new TsInfo(retVal, certIndex, certIndexLen);
    }

    /**
     * Data, signature and key arrays are written in that order. On success the single int after
     * the return code becomes the status, and the length arguments are not sent.
     */
    public static StatusInfo verify(byte[] data, int dataLen, byte[] sign, int signLen, byte[] key, int keyLen) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        int status = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeByteArray(data);
            request.writeByteArray(sign);
            request.writeByteArray(key);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_VERIFY, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Verify, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                status = reply.readInt();
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new StatusInfo(retVal, status);
    }

    /**
     * Unlike the other commands, the return code is not exposed. Any failure, including a
     * non-success code, yields 0, so callers cannot tell a failure from a version of 0.
     */
    public static int getVersion() {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int version = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_GET_VERSION, request, reply, 0));
            int retVal = reply.readInt();
            Log.i(LOG_TAG, "Get version, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                version = reply.readInt();
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return version;
    }

    /**
     * Same shape as getSecureData but with its own transaction code.
     */
    public static ResDataInfo getDiInfo(int type) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        byte[] info = null;
        int infoLen = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(type);
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_GET_DI_INFO, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Get di info, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                infoLen = reply.readInt();
                if (infoLen > 0) {
                    info = new byte[infoLen];
                    reply.readByteArray(info);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new ResDataInfo(retVal, info, infoLen);
    }

    /**
     * Layout is a count, then for each entry its char length (0 for null) and the string. For
     * example infos {"ab", null} with infoLen 2 writes 2, 2, "ab", 0, null.
     */
    public static StatusInfo setDeviceInfo(String[] infos, int infoLen) {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int retVal = EXCEPTION_ERR;
        int status = 0;
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(infoLen);
            // infoLen drives the loop, so infos must have at least infoLen entries. A shorter
            // array throws ArrayIndexOutOfBoundsException, which the RemoteException catch does
            // not handle.
            for (int i = 0; i < infoLen; i++) {
                if (infos[i] == null) {
                    request.writeInt(0);
                } else {
                    request.writeInt(infos[i].length());
                }
                request.writeString(infos[i]);
            }
            checkStatus(checkService());
            checkStatus(sService.transact(COMMAND_SET_DEVICE_INFO, request, reply, 0));
            retVal = reply.readInt();
            Log.i(LOG_TAG, "Set device info, ret:" + retVal);
            if (retVal == RET_SUCCESS) {
                status = reply.readInt();
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, e.toString());
        } finally {
            reply.recycle();
            request.recycle();
        }
        return new StatusInfo(retVal, status);
    }

    /**
     * Does a single lookup with no polling and no sleeping, unlike checkService.
     */
    public static boolean isAvailable() {
        boolean working = false;
        try {
            IBinder binder = getService();
            if (binder != null) {
                // The binder is cached even when it later fails the alive or ping test, so the
                // next checkService sees it only through its own isBinderAlive check.
                sService = binder;
                // Reports true only when the binder is both alive and answers pingBinder; either
                // failure leaves working false.
                if (!binder.isBinderAlive()) {
                } else if (!binder.pingBinder()) {
                } else {
                    working = true;
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }

        if (working) {
            Log.i(LOG_TAG, "TEE is available!!!");
        } else {
            Log.e(LOG_TAG, "TEE is not available!!!");
        }

        return working;
    }

    /**
     * Returns true at once when the cached binder is alive. Otherwise it blocks the calling
     * thread, querying getService every 3000 ms.
     */
    private static boolean checkService() {
        try {
            if (sService != null && sService.isBinderAlive()) {
                Log.i(LOG_TAG, "Remote service is alive!!!");
                return true;
            }
            // Poll for the service until the wait time runs out.
            long interval = 0;
            while (true) {
                IBinder binder = getService();
                // The binder replaces sService only once it is non-null and alive.
                if (binder != null && binder.isBinderAlive()) {
                    sService = binder;
                    Log.i(LOG_TAG, "Remote service is alive!!!");
                    return true;
                } else if (interval <= MAX_WAIT_SERVICE_TIME_MILLISEC) {
                    Thread.sleep(WAIT_SERVICE_SLEEP_INTERVAL_MILLISEC);
                    interval += WAIT_SERVICE_SLEEP_INTERVAL_MILLISEC;
                } else {
                    Log.i(LOG_TAG, "Check remote service timeout!!!");
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
            Log.i(LOG_TAG, "Remote service is not alive!!!");
            return false;
        }
        return false;
    }

    /**
     * Synchronized on the class, so concurrent polls and isAvailable calls do their lookups one at
     * a time. The method returns null on any reflection failure or when no service is registered
     * under SERVICE_NAME.
     */
    private static synchronized IBinder getService() {
        try {
            // ServiceManager is reached by reflection because it is not in the public SDK.
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method method = serviceManagerClass.getMethod("getService", new Class<?>[]{String.class});
            Object serviceManager = serviceManagerClass.newInstance();
            // The service is looked up by the name in SERVICE_NAME, passing the newly created
            // instance as the receiver.
            IBinder binder = (IBinder) method.invoke(serviceManager, SERVICE_NAME);
            if (binder != null) {
                return binder;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }

        return null;
    }

    /**
     * Lets boolean results from checkService and transact share the RemoteException path used by
     * every command.
     */
    private static void checkStatus(boolean rc) throws RemoteException {
        if (!rc) {
            Log.e(LOG_TAG, "Throw remote exception!");
            throw new RemoteException("Remote service exception.");
        }
    }

    /**
     * Delegates straight to SdkServiceSystemInfo; no binder call is made.
     */
    public static int getReceivedProfileUpdateStatus() {
        return SdkServiceSystemInfo.getReceivedProfileUpdateStatus();
    }

    public static void setReceivedProfileUpdateStatus(int status) {
        SdkServiceSystemInfo.setReceivedProfileUpdateStatus(status);
    }

    /**
     * Process-wide value with no link to the binder or the commands; it is 0 until setTsType is
     * called.
     */
    private static int tsType;

    public static int getTsType() {
        return tsType;
    }

    public static void setTsType(int tsType) {
        // The comparison only skips a write of an equal value, so the result is the same as
        // assigning directly.
        if (SecurityAdapter.tsType != tsType) {
            SecurityAdapter.tsType = tsType;
        }
    }
}
