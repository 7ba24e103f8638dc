/*
 * Keeps a single registry of devices and acts as the binder endpoint that passes messages between
 * client apps and the xconnect service. A client gets a token from ClientToServerImp.getToken and
 * registers an IServerToClient callback tagged with its package name. It then sends commands,
 * which clientToServer hands to XconnectHandler. Replies come back through the *Ack, remoteReqThis
 * and remoteAckThis methods, which all end in serverSendMsgToClient; it picks the callback whose
 * package matches the request's cached caller, or the package that owns the target device or
 * gateway service. recordCache stores each caller with a timeout that a one-second timer counts
 * down through tick, and setService must run before any binder call because the caller checks read
 * the package manager through mService.
 */
package com.alipay.iot.service.xconnectserver.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alipay.iot.sdk.xconnect.ErrorCodeEnum;
import com.alipay.iot.sdk.xconnect.IClientToServer;
import com.alipay.iot.sdk.xconnect.IServerToClient;
import com.alipay.iot.sdk.xconnect.XpDevice;
import com.alipay.iot.sdk.xconnect.XpDeviceManager;
import com.alipay.iot.sdk.xconnect.XpMessage;
import com.alipay.iot.sdk.xconnect.XpService;
import com.alipay.iot.service.xconnectserver.utils.XLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class DeviceBus extends XpDeviceManager {
    /**
     * addXpDevice compares this cap with getSize(); once 200 devices are registered, it returns
     * -100 and leaves the registry unchanged.
     */
    private static final int MAX_DEVICE_NUM = 200;
    private static final String TAG = DeviceBus.class.getSimpleName();
    private static volatile DeviceBus sInstance;
    /**
     * Holds each client's callback with its package name as the cookie; serverSendMsgToClient
     * compares cookies with packages to choose a recipient, and when a callback dies that
     * package's records are purged.
     */
    private final MyRemoteCallbackList mCallbackList = new MyRemoteCallbackList();
    /**
     * genToken requires this value only from the three packages below; any other package gets a
     * token without it.
     */
    private static final String mCertificate = "6Ckudk/+RI3SGSPgFtPOUHz6qACUJrxPku27yGNeDALGqSWRGXmiGn0sHpRvOgEQsyiVUc3Qgn4x7Xl6iXqG6zQKevlti/aoMFzj7HNU2qZm0bvKk9VL3JF/LL6Vfm9e";
    /**
     * These three packages must present mCertificate to get a token, and checkToken requires their
     * stored token to match; any other package passes checkToken on the caller-uid check alone.
     */
    final static String mIoHubPkg = "com.alipay.iot.iohub";
    final static String mIoHubPkg4Pos = "com.alipay.iot.iohub4pos";
    final static String mIoTService = "com.alipay.iot.service";
    /**
     * Device type that marks the gateway itself; addXpDevice keeps just one device of this type,
     * referenced by mXpGateway.
     */
    static String DEVICE_TYPE_GATEWAY_SELF = "GATEWAY_SELF";
    private XconnectService mService;
    private XpDevice mXpGateway;
    /**
     * Runs the task once per second while mTimerTask is non-null; tick cancels the task and nulls
     * it when the cache empties, and recordCache creates a new task for the next timed request.
     */
    Timer mTimer = new Timer();
    TimerTask mTimerTask = null;
    /**
     * Maps a request id to its caller package and timeout; ack routing reads it to find the
     * recipient, and an entry leaves when its ack is delivered, when tick times it out, or when
     * its service is unregistered.
     */
    Map<Long, RequestCache> mRequestCache = new HashMap<>();
    /**
     * Last token issued per package; each new getToken overwrites it, so only the newest token
     * passes checkToken for the three listed packages.
     */
    private final ConcurrentHashMap<String, Long> mApkToken = new ConcurrentHashMap<>();
    private final ClientToServerImp mClientToServerImp = new ClientToServerImp();

    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    class ClientToServerImp extends IClientToServer.Stub {

        private ClientToServerImp() {
        }

        @Override
        public long getToken(String pkg, String certificate) {
            // 0 means refused; genToken draws ids until it gets a nonzero one, so a granted token
            // is never 0.
            return genToken(pkg, certificate);
        }

        @Override
        public void clientToServer(String pkg, String method, Bundle bundle, long requestId, boolean isReq, long token) throws RemoteException {
            if (!checkToken(pkg, token)) {
                return;
            }
            DeviceBus.this.clientToServer(method, bundle, requestId, isReq, pkg);
        }

        @Override
        public XpDevice getGateway(String pkg, long token) throws RemoteException {
            if (!checkToken(pkg, token)) {
                return null;
            }

            // A gateway registered without an xpId is reported to the client as null, the same as
            // having no gateway.
            XpDevice dev = DeviceBus.this.getXpGateway();
            if (null != dev && dev.getXpId() == null) {
                return null;
            }
            return dev;
        }

        @Override
        public long getGlobalRequestId(String pkg, long token) throws RemoteException {
            if (!checkToken(pkg, token)) {
                return 0;
            }
            // 0 here signals a failed token check.
            return MsgIdGenerate.nextId();
        }

        @Override
        public boolean registerListener(String pkg, IServerToClient callback, long token) throws RemoteException {
            if (!checkToken(pkg, token)) {
                return false;
            }

            XLog.i(TAG, "registerListener: " + pkg);
            // The package becomes this callback's cookie, which serverSendMsgToClient compares
            // with the cached caller or the device owner to select the callback.
            mCallbackList.register(callback, pkg);
            return true;
        }

        @Override
        public void unregisterListener(String pkg, IServerToClient callback, long token) throws RemoteException {
            if (!checkToken(pkg, token)) {
                return;
            }

            // The token is dropped first, so later calls from one of the three listed packages
            // fail checkToken until it asks for a new token; the package's device and
            // gateway-service records are then purged on the worker handler.
            removeToken(pkg);
            mCallbackList.unregister(callback);
            XLog.i(TAG, "unregisterListener: " + pkg);
            removeInvalidRecordInCache(pkg);
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    private class MyRemoteCallbackList extends RemoteCallbackList<IServerToClient> {

        @Override
        public void onCallbackDied(IServerToClient callback, Object cookie) {
            super.onCallbackDied(callback, cookie);
            // The cookie is the package passed to register, so it names the records to purge.
            String pkg = (String)cookie;
            XLog.i(TAG, "onCallbackDied " + pkg + " died.");
            removeInvalidRecordInCache(pkg);
        }
    }

    @MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    private class RequestCache {
        int mCnt = 0;
        int mTimeOut; //second
        String mAppId;
        XpService mXpService;
        String mXpId;

        public RequestCache(int timeOut, String appId) {
            this.mTimeOut = timeOut;
            this.mAppId = appId;
        }

        @Override
        public String toString() {
            return "CallbackWrapper{" +
                    "mCnt=" + mCnt +
                    ", mTimeOut=" + mTimeOut +
                    ", mAppId='" + mAppId + '\'' +
                    ", mXpService=" + mXpService +
                    ", mxpId='" + mXpId + '\'' +
                    '}';
        }
    }

    private DeviceBus() {
    }

    // 加俩层if的目的是：第一层if是防止已经初始化了的情况，可以直接返回。第二层if是防止同时多线程获取实例。
    public static DeviceBus getInstance() {
        if (sInstance == null) {
            synchronized (DeviceBus.class) {
                if (sInstance == null) {
                    sInstance = new DeviceBus();
                }
            }
        }
        return sInstance;
    }

    public void setService(XconnectService service) {
        this.mService = service;
    }

    public XpDevice getXpGateway() {
        return mXpGateway;
    }

    @Override
    public int addXpDevice(XpDevice xpDevice) {
        if(getSize() >= MAX_DEVICE_NUM) {
            return -100;
        }
        // A new gateway-self device replaces the old one: the previous gateway is removed from the
        // registry before the new one is added, so at most one gateway is kept.
        if (DEVICE_TYPE_GATEWAY_SELF.equals(xpDevice.getDeviceType())) {
            if (null != mXpGateway) {
                this.removeXpDevice(mXpGateway);
            }
            mXpGateway = xpDevice;
        }
        return super.addXpDevice(xpDevice);
    }

    @Override
    public void clear() {
        super.clear();

        // Also reset the gateway reference, so getXpGateway stops returning that device after the
        // registry is cleared.
        mXpGateway = null;
    }

    public void destroy() {
    }

    public void discoveryDeviceAck(
            ErrorCodeEnum errorCodeEnum,
            String xpId,
            String productKey,
            String deviceName,
            long requestId) {
        // On success, tags the discovered device with the caller package from the request cache,
        // so later remoteReqThis messages for this xpId reach only that client; the ack is sent
        // whether or not the tag was set.
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            RequestCache cache = mRequestCache.get(requestId);
            if (null != cache && !TextUtils.isEmpty(cache.mAppId)) {
                XpDevice device = getXpDevice(xpId);
                if (null != device) {
                    device.setPkg(cache.mAppId);
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("errorCode", errorCodeEnum.getCode());
        bundle.putString("errorMsg", errorCodeEnum.getMsg());
        bundle.putString("xpId", xpId);
        bundle.putString("productKey", productKey);
        bundle.putString("deviceName", deviceName);
        XLog.d(TAG, "discoveryDeviceAck: " + xpId + " " + productKey + " " + deviceName + " " + requestId);
        // Delivering the ack removes the cache entry for requestId, so the lookup above has to
        // happen first.
        busAckToDevice("discoveryDeviceAck", bundle, requestId);
    }

    public void connectAck(
            ErrorCodeEnum errorCodeEnum,
            String xpId,
            long requestId
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("errorCode", errorCodeEnum.getCode());
        bundle.putString("errorMsg", errorCodeEnum.getMsg());
        bundle.putString("xpId", xpId);
        busAckToDevice("connectAck", bundle, requestId);
    }

    public void disconnectAck(
            ErrorCodeEnum errorCodeEnum,
            String xpId,
            long requestId
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("errorCode", errorCodeEnum.getCode());
        bundle.putString("errorMsg", errorCodeEnum.getMsg());
        bundle.putString("xpId", xpId);
        busAckToDevice("disconnectAck", bundle, requestId);
    }

    public void bindAck(ErrorCodeEnum errorCodeEnum, String masterXpId, String slaverXpId, long requestId) {
        Bundle bundle = new Bundle();
        bundle.putString("errorCode", errorCodeEnum.getCode());
        bundle.putString("errorMsg", errorCodeEnum.getMsg());
        bundle.putString("masterXpId", masterXpId);
        bundle.putString("slaverXpId", slaverXpId);
        busAckToDevice("bindAck", bundle, requestId);
    }

    public void registerServiceAck(
            ErrorCodeEnum errorCodeEnum,
            String xpId,
            long requestId
    ) {
        // On success, records on the device which package owns the service key, using the service
        // stored earlier by updateCache; if a success has no cache entry, the method returns early
        // and sends no ack at all.
        if (ErrorCodeEnum.DEVICE_SUCCESS.equals(errorCodeEnum)) {
            RequestCache cache = mRequestCache.get(requestId);
            if (null == cache) {
                return;
            }
            XpService service = cache.mXpService;

            XpDevice device = getXpDevice(xpId);
            if (device != null && service != null) {
                device.addServicePkg(service.getServiceKey(), cache.mAppId);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("errorCode", errorCodeEnum.getCode());
        bundle.putString("errorMsg", errorCodeEnum.getMsg());
        bundle.putString("xpId", xpId);
        XLog.d(TAG, "registerServiceAck: " + xpId + " " + requestId);
        busAckToDevice("registerServiceAck", bundle, requestId);
    }

    public void queryDeviceListAck(
            String deviceList,
            long requestId
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceList", deviceList);
        busAckToDevice("queryDeviceListAck", bundle, requestId);
    }

    public void remoteReqThis(XpMessage xpMessage) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("xpMessage", xpMessage);
        busReqToDevice("remoteReqThis", bundle, xpMessage.getRequestId());
    }

    public void remoteAckThis(XpMessage xpMessage) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("xpMessage", xpMessage);
        busAckToDevice("remoteAckThis", bundle, xpMessage.getRequestId());
    }

    public void remoteAckThisError(ErrorCodeEnum errorCodeEnum, XpMessage msg, boolean isIotReq) {
        msg.setSuccess(false);
        msg.setErrorCode(errorCodeEnum.getCode());
        msg.setErrorMsg(errorCodeEnum.getMsg());

        // For a request that came from the IoT side, source and destination are swapped so the
        // error reply goes back to the sender; for example, src A and dst B become src B and dst
        // A.
        if (isIotReq) {
            String src = msg.getSrcXpId();
            msg.setSrcXpId(msg.getDstXpId());
            msg.setDstXpId(src);
        }

        remoteAckThis(msg);
    }

    private void timeoutAck(long requestId) {
        // These two notices go out with isReq false, so they reach the cached caller but keep its
        // cache entry; tick and removeUnregisterServiceInCache remove that entry themselves
        // through their own iterators.
        serverSendMsgToClient("timeoutAck", null, requestId, false);
    }

    private void removeClientReqId(long requestId) {
        serverSendMsgToClient("removeClientReqId", null, requestId, false);
    }

    private void busReqToDevice(String method, Bundle bundle, long requestId) {
        serverSendMsgToClient(method, bundle, requestId, true);
    }

    private void busAckToDevice(String method, Bundle bundle, long requestId) {
        serverSendMsgToClient(method, bundle, requestId, false);
    }

    public void clientToServer(String method, Bundle jsonBundle, long requestId, boolean isReq, String pkg) {
        Bundle intentBundle = new Bundle();
        intentBundle.putString("method", method);
        // A missing timeout becomes -1, which recordCache ignores because it caches only positive
        // timeouts.
        intentBundle.putInt("timeout", jsonBundle.getInt("timeout", -1));
        intentBundle.putBundle("extras", jsonBundle.getBundle("bundle"));
        intentBundle.putLong("requestId", requestId);
        intentBundle.putBoolean("isReq", isReq);
        intentBundle.putString("callerPackageName", pkg);

        XconnectHandler.sendServiceCommand(1004, intentBundle);
    }

    private void serverSendMsgToClient(String method, Bundle bundle, long requestId, boolean isReq) {
        try {
            // Walks the registered callbacks from the last index down to 0; beginBroadcast and
            // finishBroadcast must be paired, so the finally block calls finishBroadcast even
            // after an exception.
            int count = mCallbackList.beginBroadcast();
            while (count > 0) {
                try {
                    count--;

                    // Requests are routed by destination, and only remoteReqThis is handled; any
                    // other method sent with isReq true reaches no client.
                    if (isReq) {
                        if ("remoteReqThis".equals(method)) {
                            XpMessage xpMessage = bundle.getParcelable("xpMessage");
                            if (xpMessage == null) {
                                continue;
                            }

                            // For a message to the gateway itself, the recipient is the package
                            // that registered the message's service key on the gateway; otherwise
                            // it is the package that discovered the destination device.
                            if (mXpGateway != null && xpMessage.getDstXpId().equals(mXpGateway.getXpId())) {  //to gateway: dispatch by serviceKey
                                String pkg = mXpGateway.getPkgByServiceKey(xpMessage.getServiceKey());
                                if(null != pkg && pkg.equals(mCallbackList.getBroadcastCookie(count))) {
                                    mCallbackList.getBroadcastItem(count).serverToClient(method, bundle, requestId, true);
                                }
                                continue;
                            }

                            XpDevice device = getXpDevice(xpMessage.getDstXpId());  //check device
                            if (device != null) {
                                String pkg = device.getPkg();
                                if(null != pkg && pkg.equals(mCallbackList.getBroadcastCookie(count))) {
                                    mCallbackList.getBroadcastItem(count).serverToClient(method, bundle, requestId, true);
                                }
                            }
                        }
                    } else {
                        // Acks go to the package cached for requestId; with no cache entry or an
                        // empty package, nothing is delivered.
                        RequestCache cache = mRequestCache.get(requestId);
                        XLog.d(TAG, "serverSendMsgToClient: remove before: " + mRequestCache);
                        if(null == cache || TextUtils.isEmpty(cache.mAppId) || !cache.mAppId.equals(mCallbackList.getBroadcastCookie(count))) {
                            continue;
                        }
                        try {
                            mCallbackList.getBroadcastItem(count).serverToClient(method, bundle, requestId, false);
                        } catch (Exception e) {
                            XLog.i(TAG, "serverToClient ack fail");
                        }
                        // A delivered ack uses up its cache entry, so the timer will not later
                        // time it out; timeoutAck and removeClientReqId leave the entry because
                        // their callers remove it through their own iterators.
                        if (!"removeClientReqId".equals(method) && !"timeoutAck".equals(method)) {
                            mRequestCache.remove(requestId);
                        }
                        XLog.d(TAG, "serverSendMsgToClient: remove after: " + mRequestCache);
                    }
                } catch (Exception e) {
                    // A failure for one callback is logged, and the loop goes on to the remaining
                    // callbacks.
                    XLog.i(TAG, "serverSendMsgToClient serverToClient error. id: " + requestId);
                }
            }
        } catch (Exception e) {
            XLog.i(TAG, "serverSendMsgToClient beginBroadcast error. id: " + requestId);
        } finally {
            try {
                mCallbackList.finishBroadcast();
            } catch (Exception e) {
                XLog.i(TAG, "finishBroadcast fail. id: " + requestId);
            }
        }
    }

    private long genToken(String pkg, String certificate) {
        // Draws until the id is nonzero, because 0 is the refusal value returned below.
        long token = 0;
        while (token == 0) {
            token = MsgIdGenerate.nextId();
        }

        if (TextUtils.isEmpty(pkg)) {
            XLog.w(TAG, "g pkg empty.");
            return 0;
        }
        // Refuses a pkg that does not belong to the binder caller's uid, so an app cannot claim
        // another package's name.
        if (!isCallerPkg(pkg)) {
            XLog.w(TAG, pkg + " caller fail.");
            return 0;
        }
        if ((mIoHubPkg.equals(pkg) || mIoHubPkg4Pos.equals(pkg) || mIoTService.equals(pkg))) {
            if (!mCertificate.equals(certificate)) {
                XLog.w(TAG, pkg + "ce fail.");
                return 0;
            }
        }
        // Replaces any earlier token for pkg.
        mApkToken.put(pkg, token); //gen token
        return token;
    }

    private boolean checkToken(String pkg, long token) {
        if (TextUtils.isEmpty(pkg)) {
            XLog.i(TAG, "c pkg empty.");
            return false;
        }
        if (!isCallerPkg(pkg)) {
            XLog.i(TAG, "c caller fail.");
            return false;
        }

        Long value = mApkToken.get(pkg);
        // Only the three listed packages need a matching token; any other package that passes the
        // uid check is accepted with any token value, 0 included.
        if (mIoHubPkg.equals(pkg) || mIoHubPkg4Pos.equals(pkg) || mIoTService.equals(pkg)) {
            if (value != null && value.equals(token)) {
                return true;
            }

            XLog.i(TAG, "c pkg fail.");
            return false;
        }

        return true;
    }

    /** Whether pkg is a package of the app that makes the binder call. */
    private boolean isCallerPkg(String pkg) {
        // A shared uid can map to several packages, and any of them is accepted; a null result
        // counts as no match.
        String[] pkgs = mService.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        return pkgs != null && Arrays.asList(pkgs).contains(pkg);
    }

    private void removeToken(String pkg) {
        mApkToken.remove(pkg);
    }

    public ClientToServerImp getClientToServerImp() {
        return mClientToServerImp;
    }

    private void removeInvalidRecordInCache(final String recordPkg) {
        try {
            // The purge is posted to the worker handler, the same thread that runs tick, rather
            // than run on the binder or death-notification thread.
            XconnectHandler.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (TextUtils.isEmpty(recordPkg)) {
                            return;
                        }
                        XpDevice gateway = getXpGateway();
                        if (gateway != null) {
                            // Removes every gateway service key whose owner package is recordPkg.
                            for (Iterator<Map.Entry<String, String>> iterator = gateway.getServicePkg().entrySet().iterator();
                                 iterator.hasNext(); ) {
                                String pkg = iterator.next().getValue();
                                if (recordPkg.equals(pkg)) {
                                    iterator.remove();
                                }
                            }
                        }

                        // Drops each device whose owner package is recordPkg, through the list's
                        // iterator.
                        for (Iterator<XpDevice> iterator = getXpDeviceList().iterator(); iterator.hasNext(); ) {
                            XpDevice device = iterator.next();
                            String pkg = device.getPkg();
                            if (recordPkg.equals(pkg)) {
                                iterator.remove();
                            }
                        }
                    } catch (Exception e) {
                        XLog.e(TAG, "onCallbackDied run fail, pkg: " + recordPkg);
                    }
                }
            });
        } catch (Exception e) {
            XLog.e(TAG, "onCallbackDied fail, pkg: " + recordPkg);
        }
    }

    void recordCache(long requestId, boolean isReq, int timeout, String callerPkg) {
        // Only requests with a positive timeout are tracked; an ack for an untracked request finds
        // no cache entry, so serverSendMsgToClient delivers it to no client.
        if (!isReq) return;
        if (timeout <= 0) return;

        // The timer starts lazily, with the first tick after 1 s and one every 1 s after that; the
        // TimerTask runs on the timer thread, so it only posts tick to the worker handler.
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        XconnectHandler.getWorkerHandler().post(new Runnable() {
                            public void run() {
                                try {
                                    tick();
                                } catch (Exception e) {
                                    XLog.e(TAG, "tick fail");
                                }
                            }
                        });
                    } catch (Exception e) {
                        XLog.e(TAG, "tick post fail");
                    }

                }
            };
            mTimer.schedule(mTimerTask, 1000, 1000);
            XLog.d(TAG, "start Timer");
        }

        RequestCache cache = new RequestCache(timeout, callerPkg);
        // A repeated requestId replaces the earlier record and restarts its count.
        mRequestCache.put(requestId, cache);
    }



    /**
     * Links a device and service to a cached request so registerServiceAck and
     * removeUnregisterServiceInCache can find them; nothing happens if the request was never
     * recorded.
     */
    void updateCache(long requestId, String xpId, XpService service) {
        RequestCache cache = mRequestCache.get(requestId);
        if (null != cache) {
            cache.mXpService = service;
            cache.mXpId = xpId;
        }
    }

    /**
     * For each pending request bound to this device and service, tells its caller through
     * removeClientReqId and then drops the entry; the notice goes out before removal because
     * routing needs the cache entry.
     */
    void removeUnregisterServiceInCache(String xpId, XpService xpService) {
        for (Iterator<Map.Entry<Long, RequestCache>> iterator = mRequestCache.entrySet().iterator();
             iterator.hasNext(); ) {
            Map.Entry<Long, RequestCache> next = iterator.next();
            Long id = next.getKey();
            RequestCache cache = next.getValue();

            String id2 = cache.mXpId;
            XpService service2 = cache.mXpService;
            if (id2 != null && service2 != null && id2.equals(xpId) && service2.equals(xpService)) {
                XLog.d(TAG, "removeUnregisterServiceInCache: " + xpId + " " + xpService + " " + next.getValue());
                removeClientReqId(id);
                iterator.remove();
            }
        }
    }

    private void tick() {
        // An empty cache stops the timer; "tick too fast" is logged when a tick already queued
        // runs after the task was cancelled.
        if (mRequestCache.size() == 0) {
            if(null != mTimerTask) {
                XLog.d(TAG, "cancel TimerTask.");
                mTimerTask.cancel();
                mTimerTask = null;
            }else{
                XLog.w(TAG, "tick too fast");
            }

            return;
        }

        for (Iterator<Map.Entry<Long, RequestCache>> iterator = mRequestCache.entrySet().iterator();
             iterator.hasNext(); ) {
            Map.Entry<Long, RequestCache> next = iterator.next();
            RequestCache requestCache = next.getValue();
            // Each tick adds one; with mTimeOut 3, counts 1 to 3 keep the entry and the fourth
            // tick (4 > 3) times it out, between about 3 and 4 seconds after recording depending
            // on the timer's phase.
            ++requestCache.mCnt;
            if (requestCache.mCnt > requestCache.mTimeOut) {
                Long requestId = next.getKey();
                XLog.d(TAG, "timeout requestId: " + requestId + " time: " + requestCache.mTimeOut + " cnt: " + requestCache.mCnt);
                // The notice goes out before removal because ack routing looks up this cache
                // entry.
                timeoutAck(requestId);
                iterator.remove();
            }
        }
    }
}
