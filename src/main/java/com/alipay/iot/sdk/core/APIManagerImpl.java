/*
 * Implements the APIManager facade by binding to an IoT service and forwarding each device,
 * reporting and signing call over AIDL binders. initialize stores the callback and optional JSON
 * config, then doInitialize binds either to the external "com.alipay.iot.service" package when it
 * is installed and resolvable, or to this app's own SdkService after applying the network proxy
 * config. A failed bind is retried on a scheduled executor with a delay that grows by one second
 * per failure. When the connection arrives, the "general" binder is fetched and a background
 * thread polls for a device id before delivering true or false to the callback. Until that binder
 * is set, the getters return null or false and the report calls do nothing, so callers should wait
 * for the callback.
 */
package com.alipay.iot.sdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.iot.sdk.api.APIManager;
import com.alipay.iot.sdk.api.InitFinishCallback;
import com.alipay.iot.sdk.core.bundleapi.SdkBundleInvoker;
import com.alipay.iot.sdk.core.netproxy.NetProxy;
import com.alipay.iot.sdk.core.service.SdkService;
import com.alipay.iot.service.IWorker2ServiceInterface;
import com.alipay.iot.service.general.IGeneralInterface;
import com.alipay.iot.util.AlipayIoTServiceUtil;
import com.alipay.iot.util.SystemTools;
import com.alipay.iot.util.AlipayIoTLogger;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class APIManagerImpl extends APIManager {

    private static final String TAG = "APIManagerImpl";
    /**
     * Static, so every instance shares one flag. Volatile because the polling thread writes it and
     * onServiceDisconnected clears it on another thread.
     */
    private static volatile boolean initialized = false;
    private Context mContext;
    /**
     * Bound to the main looper, so in single-service mode the init callback runs on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each connection starts a new polling thread and stores it here, replacing the previous
     * reference.
     */
    private Thread thread;

    /**
     * Name passed to queryBinderByName to fetch the binder that backs generalInterface.
     */
    private static final String General_Service_Name = "general";
    private InitFinishCallback finishCallback;
    /**
     * Non-null means a connection is live; launchSDKAndroidService checks it to skip binding
     * again.
     */
    private IWorker2ServiceInterface mBinderPoolInterface;
    /**
     * Null until onServiceConnected obtains the general binder, and null again after a disconnect;
     * each device method checks it first.
     */
    private IGeneralInterface generalInterface;
    /**
     * Retry delay in seconds. It starts at 1, grows by 1 after each failed retry and resets to 1
     * on connect, so three failures in a row wait 1 s, 2 s, then 3 s.
     */
    private int serviceRebindStep = 1;
    /**
     * A single worker thread, so scheduled rebind attempts run one after another.
     */
    private ScheduledExecutorService mRebindThreadPool = Executors.newScheduledThreadPool(1);
    /**
     * Set only by the three-argument initialize and read only when configuring the network proxy
     * in inner mode.
     */
    private String jsonConfig;

    public APIManagerImpl(Context context) {
        mContext = context;
    }

    @Override
    public void initialize(String appId, InitFinishCallback callback) {
        // Must be stored before binding, because delivery reads finishCallback once polling ends;
        // a later initialize replaces it.
        finishCallback = callback;
        doInitialize();
    }
    @Override
    public void initialize(String appId, String jsonConfig, InitFinishCallback callback) {
        // Stored before delegating so doInitialize sees it; the two-argument initialize leaves an
        // earlier value in place.
        this.jsonConfig = jsonConfig;
        this.initialize(appId, callback);
    }
    @Override
    public void enableTinyCommand(ChannelType channelType) {
        AlipayIoTLogger.i(TAG, "enableTinyCommand: " + channelType , new Object[0]);
        if (channelType == ChannelType.KD4) {
        } else if (channelType == ChannelType.USB) {
        }
    }

    @Override
    public void disableTinyCommand(ChannelType channelType) {
        if (channelType == ChannelType.KD4) {
        } else if (channelType == ChannelType.USB) {
        }
    }


    @Override
    public boolean isOnline() {
        try {
            // Only a status of 1 counts as online; any other status, no connection, or a
            // RemoteException yields false.
            if(generalInterface != null && generalInterface.getDeviceStatus() == 1){
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getDeviceId() {
        try {
            // Returns null while not connected, which is how the polling thread tells that the
            // service has no device id yet.
            if(generalInterface != null){
                return generalInterface.getDeviceId();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getDeviceSN() {
        try {
            if(generalInterface != null){
                return generalInterface.getDeviceSn();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getSupplierId() {
        try {
            if(generalInterface != null){
                return generalInterface.getSupplierId();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getItemId() {
        try {
            if(generalInterface != null){
                return generalInterface.getItemId();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getProductKey() {
        try {
            if(generalInterface != null){
                return generalInterface.getProductKey();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void collectionReport(String type, String id, Map map) {
        try {
            if(generalInterface != null){
                 // Dropped without notice while not connected; remote failures are only printed.
                 generalInterface.reportKeyValue(type, id, map);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String securitySign(String hex) {
        try {
            if(generalInterface != null){
                return generalInterface.securitySign(hex);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean reportTransactionData(String transactionId, String originData, String transactionData, String tag) {
        // Returns false both when not connected and when the remote call throws; only a remote
        // return code of 0 is success.
        if(generalInterface == null){
            return false;
        }
        try {
            return generalInterface.reportTransactionData(transactionId, originData, transactionData, tag) == 0;
        } catch (RemoteException e) {
        }
        return false;
    }

    @Override
    public String signWithPaymentQrcode(String request, String sign){
        // The sign variants differ only in the PaymentMode passed and in whether the second
        // argument is forwarded; one-argument forms pass an empty string as paymentSign's amount.
        return paymentSign(APIManager.PaymentMode.PAYMENT_QRCODE, request, sign);
    }
    @Override
    public String signWithPaymentQrcode(String request){
        return paymentSign(APIManager.PaymentMode.PAYMENT_QRCODE, request, "");
    }
    @Override
    public String signWithFaceToken(String request, String sign){
        return paymentSign(APIManager.PaymentMode.FACE_TOKEN, request, sign);
    }
    @Override
    public String signWithFaceToken(String request){
        return paymentSign(APIManager.PaymentMode.FACE_TOKEN_NOAMOUNT, request, "");
    }
    @Override
    public String signWithDelegated(String request, String sign){
        return paymentSign(APIManager.PaymentMode.PAYMENT_QRCODE, request, sign);
    }
    @Override
    public String signWithDelegated(String request){
        return paymentSign(APIManager.PaymentMode.PAYMENT_QRCODE_NOAMOUNT, request, "");
    }
    @Override
    public String signWithDelegatedByAgreement(String request, String sign){
        return paymentSign(APIManager.PaymentMode.DELEAGETED, request, sign);
    }
    @Override
    public String signWithDelegatedByAgreement(String request){
        return paymentSign(APIManager.PaymentMode.DELEAGETED_NOAMOUNT, request, "");
    }
    @Override
    public String signWithReceivableQrcode(String request, String sign){
        return paymentSign(APIManager.PaymentMode.RECEIVABLE_QRCODE, request, sign);
    }
    @Override
    public String signWithReceivableQrcode(String request){
        return paymentSign(APIManager.PaymentMode.RECEIVABLE_QRCODE_NOAMOUNT, request, "");
    }

    private String setNetworkProxy(String jsonConfig) {
        // Empty or null config returns "101" without creating a NetProxy; a JSON parse error or
        // any throwable from NetProxy returns "105"; otherwise NetProxy's string is returned
        // unchanged.
        if (TextUtils.isEmpty(jsonConfig)) {
            return "101";
        }
        try {
            NetProxy netProxyHandler = new NetProxy(mContext);
            JSONObject jsonObject = new JSONObject(jsonConfig.trim());
            return netProxyHandler.handlerNetProxy(jsonObject);
        } catch (Throwable t) {
            return "105";
        }
    }


    private void doInitialize() {

        // The mode is resolved at call time and decides whether the bind intent targets the
        // external package or this app's SdkService.
        if (isSingleServiceMode()) {
            AlipayIoTLogger.d(TAG, "[SingleMode] Start IoTService", new Object[0]);
            //单体Service模式
            startSdkService(true);
        } else {
            AlipayIoTLogger.d(TAG, "[InnerMode] Start Inner Service", new Object[0]);
            //Inner模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // Proxy setup runs only in inner mode on KitKat or later; its result is only
                // logged, and binding continues whatever it returns.
                String result = setNetworkProxy(jsonConfig);
                Log.e(TAG, "setNetworkProxy result: "+result);
            }
            startSdkService(false);
        }
    }

    private void startSdkService(boolean isSingleService) {
        AlipayIoTLogger.d(TAG, "startSdkService，isSingleService = " + isSingleService, new Object[0]);
        launchSDKAndroidService(isSingleService);
    }

    /**
     * 启动sdk service进程
     */
    public void launchSDKAndroidService(boolean isSingleService) {
        // The check only covers a finished connection, since mBinderPoolInterface is set in
        // onServiceConnected.
        if (mBinderPoolInterface != null) {
            AlipayIoTLogger.i(TAG, "iot service is already connected.", new Object[0]);
            return;
        }
        Intent intent = new Intent();
        if (isSingleService) {
            intent.setAction("com.alipay.iot.service");
            intent.setPackage("com.alipay.iot.service");
        } else {
            intent.setComponent(new ComponentName(mContext.getPackageName(), SdkService.class.getName()));
        }
        // On success the flow continues in mServiceConnection; false means the system could not
        // bind, so a retry is scheduled after serviceRebindStep seconds.
        boolean result = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        if (!result) {
            serviceRebindHandle(serviceRebindStep);
        }
    }

    private void serviceRebindHandle(long time) {
        // The delay is given in seconds and converted to milliseconds, so a step of 3 waits 3000
        // ms.
        mRebindThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                bindServiceRetry();
            }
        }, time * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * The mode is evaluated again on each attempt instead of reusing the launch flag, so the
     * target follows whether the service package is installed now. A false result and a thrown
     * exception both raise the step and reschedule, so attempts repeat until one bind succeeds.
     */
    private void bindServiceRetry(){
        Intent intent = new Intent();
        //绑定的是单体Service模式
        if (isSingleServiceMode()) {
            intent.setAction("com.alipay.iot.service");
            intent.setPackage("com.alipay.iot.service");
        } else {
            intent.setComponent(new ComponentName(mContext.getPackageName(), SdkService.class.getName()));
        }
        try {
            boolean result = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            AlipayIoTLogger.i(TAG, "bindServiceRetry result: "+result, new Object[0]);
            if (!result) {
                serviceRebindStep += 1;
                serviceRebindHandle(serviceRebindStep);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlipayIoTLogger.e(TAG, "startService failed: " + e.getMessage(), new Object[0]);
            serviceRebindStep += 1;
            serviceRebindHandle(serviceRebindStep);
        }
    }

    /**
     * Posts to the main looper in single-service mode and otherwise hands the task to
     * SdkBundleInvoker, the same dispatch the polling thread performs inline.
     */
    private void deliverInitResult(final boolean result) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (finishCallback != null) {
                    finishCallback.initFinished(result);
                }
            }
        };
        if (isSingleServiceMode()) {
            mHandler.post(task);
        } else {
            SdkBundleInvoker.getInstance(mContext).executeHandler(task);
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, final IBinder service) {

            // Reset so that a later disconnect schedules its rebind after one second.
            serviceRebindStep = 1;
            AlipayIoTLogger.d(TAG, "onServiceConnected from component: " + name.getPackageName(), new Object[0]);
            mBinderPoolInterface = IWorker2ServiceInterface.Stub.asInterface(service);

            try {
                // Only logged; a false value does not stop the binder lookup or the polling.
                boolean isServiceInitSuccess = mBinderPoolInterface.isServiceInitSuccess();
                AlipayIoTLogger.i(TAG, "isServiceInitSuccess? " + isServiceInitSuccess, new Object[0]);

                IBinder generalBinder = mBinderPoolInterface.queryBinderByName(General_Service_Name);
                AlipayIoTLogger.i(TAG, "generalBinder " + generalBinder, new Object[0]);
                // If the service returns no binder under this name, the interface stays null, the
                // getters keep returning null and polling ends with false.
                generalInterface = IGeneralInterface.Stub.asInterface(generalBinder);
                AlipayIoTLogger.i(TAG, "generalInterface " + generalInterface, new Object[0]);

                // Both interfaces are already assigned before linkToDeath. If any remote call here
                // throws, the polling thread is never started and finishCallback reports false for
                // this connection.
                service.linkToDeath(mDeathRecipient, 0);
                // Poll for the device id (up to 60 tries, 4s apart) before reporting init result
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // At most 60 tries with 4000 ms between them, about four minutes before
                        // false is reported; the first non-empty device id ends the loop without
                        // sleeping. An interrupted sleep skips the rest of that wait and moves to
                        // the next try.
                        for (int i = 0; i < 60; i++) {
                            try {
                                if(!TextUtils.isEmpty(getDeviceId())){
                                    initialized = true;
                                    break;
                                }
                                Thread.sleep(4000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        AlipayIoTLogger.i(TAG, "sdk init finished, result = " + initialized, new Object[0]);
                        AlipayIoTLogger.i(TAG, "sdk init finished, deviceid = " + getDeviceId(), new Object[0]);
                        // Copied into a final local so the anonymous Runnables can capture it; a
                        // later disconnect clearing initialized does not change the value already
                        // queued for delivery.
                        final boolean result = initialized;
                        if (isSingleServiceMode()) {  //单体模式
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (finishCallback != null) {
                                        finishCallback.initFinished(result);
                                    }
                                }
                            });
                        } else {
                            SdkBundleInvoker.getInstance(mContext).executeHandler(new Runnable() {
                                @Override
                                public void run() {
                                    if (finishCallback != null) {
                                        finishCallback.initFinished(result);
                                    }
                                }
                            });
                        }

                    }
                });
                thread.start();
            } catch (RemoteException e) {
                e.printStackTrace();
                // The log text names linkToDeath, but a RemoteException from isServiceInitSuccess
                // or queryBinderByName also lands here.
                AlipayIoTLogger.i(TAG, "register linkToDeath listener failed. " + e.getMessage(), new Object[0]);
                deliverInitResult(false);
            }
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            AlipayIoTLogger.d(TAG, "onServiceDisconnected from component: " + name.getPackageName(), new Object[0]);
            // Clearing both interfaces and the flag makes the getters return null or false at
            // once. The rebind then runs after the current step, normally one second, and the next
            // connection starts polling and invokes the callback again.
            mBinderPoolInterface = null;
            generalInterface = null;
            initialized = false;
            serviceRebindHandle(serviceRebindStep);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // Only logs; no rebind or state reset happens on this path.
            AlipayIoTLogger.d(TAG, "onBindingDied", new Object[0]);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            AlipayIoTLogger.d(TAG, "onNullBinding", new Object[0]);
        }
    };

    /**
     * Registered through linkToDeath on each connection; it only logs, and state cleanup happens
     * in onServiceDisconnected.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            //Binder连接意外死亡才会走这个方法
            AlipayIoTLogger.i(TAG, "IoT SDK Service died.", new Object[0]);
        }
    };

    @Override
    public boolean isSingleServiceMode() {

        // Both tests must pass: the package is installed and a service resolves the action. The
        // PackageManager is queried on every call, including from doInitialize, each retry,
        // deliverInitResult and the polling thread.
        Intent intent = new Intent("com.alipay.iot.service");
        ResolveInfo resolveInfo = mContext.getPackageManager().resolveService(intent, 0);
        boolean isServiceInstall = AlipayIoTServiceUtil.isPackageInstalled(mContext, "com.alipay.iot.service");
        boolean isSingleServiceExist = resolveInfo != null;
        if (isServiceInstall && isSingleServiceExist) {
            AlipayIoTLogger.e(TAG, "get iot service : isServiceInstall " + isServiceInstall + "& isSingleServiceExist :" + isSingleServiceExist, new Object[0]);
            return true;
        }
        return false;
    }

    @Override
    public boolean isServiceVersionSupport() {
        String versionName = AlipayIoTServiceUtil.getVersionNameFromPackage(mContext, "com.alipay.iot.service");
        // A missing or empty version name returns false without comparing; otherwise the version
        // must compare at or above "6.0.7".
        return !TextUtils.isEmpty(versionName) && SystemTools.versionCompare(versionName, "6.0.7") >= 0;
    }
    
    private String paymentSign(PaymentMode mode, String request, String amount){
        // Logs the full request and amount.
        AlipayIoTLogger.i(TAG, "paymentSign: "+request+", amount: "+amount+", mode: "+mode, new Object[0]);
        if(generalInterface == null){
            AlipayIoTLogger.i(TAG, "paymentSign using generalInterface is null", new Object[0]);
            return null;
        }
        try {
            AlipayIoTLogger.i(TAG, "paymentSign using generalInterface start...", new Object[0]);
            String result = generalInterface.paymentSign(request, amount, mode.value);
            AlipayIoTLogger.i(TAG, "paymentSign using generalInterface result: "+result, new Object[0]);
            // A null remote result gives "", while a missing connection gives null, so callers can
            // tell "not connected" from "failed".
            if(result == null){
                return "";
            }
            // Result format: "<rc>::::<sign>"
            String[] array = result.split("::::");

            if(array != null && array.length == 2){
                int rc = Integer.parseInt(array[0]);
                String returnSign = array[1];
                if(rc == 0){
                    AlipayIoTLogger.i(TAG, "paymentSign result return: "+returnSign+", rc:"+rc, new Object[0]);
                    return returnSign;
                }

            }
        } catch (Exception e) {

        }
        return "";
    }
}
