/*
 * Measures network quality against two gateway hosts through the netutils service and blocks the
 * caller until a result arrives or about ten seconds pass. startQosDetect resolves each host and
 * queues up to three addresses per host as URLs, or one fixed URL plus a DNS-failure report if
 * resolution fails. It then starts the evaluation and waits on a private lock that the result
 * callback notifies, with mDetectFinished and mQuality shared between the two.
 */
package com.alipay.iotsdk.main.network.biz.netutils;

import android.os.SystemClock;
import android.util.Log;

import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsCallback;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsReqInfo;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsResultInfo;
import com.alipay.android.iot.iotsdk.transport.netutils.api.NetUtilsServiceFactory;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;

@MpaasClassInfo(BundleName = "iotsdk-main-network", ExportJarName = "unknown", Level = "framework", Product = "IoTSDK-Core")
public class NetworkRttEvaluator {

    /**
     * Upper bound on one-second wait rounds in startQosDetect, so a missing result is given up
     * after about 10 seconds.
     */
    private static final int DETECT_COUNT = 10;

    /**
     * Caps the addresses taken from each host's DNS answer: with five answers only the first three
     * become URLs, and with two answers both do.
     */
    private static final int MAX_ADDRESS_COUNT = 3;

    private static final String TAG = "NetworkRttEvaluator";

    private static final String GATEWAY1 = "http://mobile-gateway.example";
    private static final String GATEWAY2 = "http://iot-api.example";

    private static volatile NetworkRttEvaluator sInstance;

    private volatile boolean mDetectFinished;

    private int mQuality;

    private final Object mLock = new Object();

    private NetworkRttEvaluator() {
    }

    /**
     * The volatile field lets the unlocked check see a fully built instance, and the locked check
     * stops two threads from creating separate ones.
     */
    public static NetworkRttEvaluator getInstance() {
        if (sInstance == null) {
            synchronized (NetworkRttEvaluator.class) {
                if (sInstance == null) {
                    sInstance = new NetworkRttEvaluator();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        IoTLogger.d(TAG, "NetUtilsServiceFactory init: ");
        NetUtilsServiceFactory.getInstance().init();
        IoTLogger.d(TAG, "NetUtilsServiceFactory init Finished ");
    }

    public int startQosDetect() {
        IoTLogger.d(TAG, "startQosDetect: ");
        // Cleared on every run so a result from an earlier detection cannot end this wait.
        mDetectFinished = false;
        int count = 0;
        NetUtilsReqInfo netUtilsReqInfo = new NetUtilsReqInfo();
        try {
            InetAddress[] allByName = InetAddress.getAllByName("mobile-gateway.example");
            for (int i = 0; i < MAX_ADDRESS_COUNT; i++) {
                if (i < allByName.length) {
                    InetAddress address = allByName[i];
                    IoTLogger.d(TAG, "startQosDetect: " + address);
                    netUtilsReqInfo.appendUrl("http://" + address.getHostAddress());
                }
            }
        } catch (UnknownHostException e) {
            Log.e(TAG, "startQosDetect: ", e);
            // When resolution fails, the host-name URL is queued so the evaluation still has a
            // target for this gateway, and the failure is reported.
            netUtilsReqInfo.appendUrl(GATEWAY1 + "/index.htm");
            reportDnsResolveException(GATEWAY1, e.getMessage());
        }

        try {
            InetAddress[] allByName = InetAddress.getAllByName("iot-api.example");
            for (int i = 0; i < MAX_ADDRESS_COUNT; i++) {
                if (i < allByName.length) {
                    InetAddress address = allByName[i];
                    IoTLogger.d(TAG, "startQosDetect: " + address);
                    netUtilsReqInfo.appendUrl("http://" + address.getHostAddress());
                }
            }
        } catch (UnknownHostException e) {
            IoTLogger.e(TAG, "startQosDetect: " + e.getMessage());
            netUtilsReqInfo.appendUrl(GATEWAY2);
            reportDnsResolveException(GATEWAY2, e.getMessage());
        }

        netUtilsReqInfo.setReqParam(10000);
        netUtilsReqInfo.setResultCallback(new NetUtilsCallback() {
            @Override
            public void onFinish(NetUtilsResultInfo netUtilsResultInfo) {
                IoTLogger.d(TAG, "startDetect: onFinish " + netUtilsResultInfo);
                // Setting the flag and the result under mLock before notify lets the waiting loop
                // see both once it holds the lock again.
                synchronized (mLock) {
                    mDetectFinished = true;
                    mQuality = netUtilsResultInfo.getResult();
                    mLock.notify();
                }
            }
        });
        NetUtilsServiceFactory.getInstance().evaluateNetQuality(netUtilsReqInfo);
        synchronized (mLock) {
            // Ends when the callback has set mDetectFinished, after ten rounds, or on interrupt;
            // because wait resumes after early wake-ups, each round lasts the full second, so a
            // result at 2.3 s is noticed when the third round ends at 3 s.
            while (!mDetectFinished && count++ < DETECT_COUNT && !Thread.currentThread().isInterrupted()) {
                wait(mLock, 1000);
                IoTLogger.d(TAG, "startQosDetect: wait " + mDetectFinished + "/" + count);
            }
        }
        // If no result came in time, this is whatever an earlier run stored, or 0 before any
        // result.
        return mQuality;
    }

    // Waits on the lock for the whole timeout, resuming after early wake-ups.
    private static void wait(Object lock, long timeout) {
        final long start = SystemClock.uptimeMillis();
        long duration = timeout;
        do {
            try {
                lock.wait(duration);
            } catch (InterruptedException e) {
                // An interrupt is logged, the interrupt status is kept, and waiting ends.
                Log.e(TAG, "wait: ", e);
                Thread.currentThread().interrupt();
                return;
            }
            // The remaining time is recomputed from the start: a 1000 ms wait woken after 300 ms
            // waits again for about 700 ms and stops once nothing remains.
            duration = timeout + start - SystemClock.uptimeMillis();
        } while (duration > 0);
    }


    private void getRttQualityAsync(final NetUtilsReqInfo request) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                NetUtilsServiceFactory.getInstance().evaluateNetQuality(request);
            }
        }.start();
    }

    private void reportDnsResolveException(String url, String message) {
        // LinkedHashMap keeps host before message in the report, and with two entries the Map
        // report never drops it as empty.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("host", url);
        params.put("message", message);
        BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        // Without a registered network service, the DNS failure is only logged by the caller.
        if (bioNetworkService != null) {
            bioNetworkService.getCollectionAPI().report("IoT_NetworkReport", "", params);
        }
    }
}
