/*
 * Decides, on the main handler, how to react to an ErrorInfo. It can save a repair flag, count a
 * reboot and call rebootSelf, or poll connectivity until the network returns. The ErrorInfo flags
 * are tried in the order repair, reboot, wait-network, so only the first one that is set acts. The
 * flag, the counters and the last repair info are kept through ErrorSharedPrefereces rather than
 * in fields. checkAndRepair later consumes the flag by deleting the security folder and recording
 * the repair.
 */
package com.alipay.iotsdk.main.framework.repair;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.alipay.iot.service.coll.Coll;
import com.alipay.iot.service.coll.CollectionAPI;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.iotsdk.main.framework.api.logger.IoTLogger;
import com.alipay.iotsdk.main.framework.errorcenter.ErrorInfo;
import com.alipay.iotsdk.main.framework.errorcenter.ErrorSharedPrefereces;
import com.alipay.mobile.common.transport.utils.FileUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class RepairCenter {
    private static String TAG = "RepairCenter";

    /**
     * Delay between connectivity polls while waiting for the network: 10 000 ms.
     */
    private static final int NetworkCheckInterval = 10 * 1000;

    /**
     * One day in milliseconds (86 400 × 1000). A repair is refused until this long after the last
     * recorded one.
     */
    private static final long MinRepairInterval = 86400 * 1000;
    /**
     * Compared with >, so a stored count of exactly 1000 still passes and 1001 is refused.
     */
    private static final long MaxRepairCount = 1000;

    /**
     * Checked with >=, so once 15 reboots are counted, further ones are refused unless the error
     * code is exempt.
     */
    private static final long MaxRebootCount = 15;

    /**
     * Reboots after network recovery are allowed while the stored count is below 10.
     */
    private static final long MaxNetworkRebootCount = 10;

    private static RepairCenter rc = new RepairCenter();

    public static RepairCenter getInstance() {
        return rc;
    }

    @MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    private enum State {None, WaitingNetwork}

    ;

    /**
     * Only runnables on the main handler read or write this. WaitingNetwork keeps the polling
     * chain in checkNetwork alive.
     */
    private State state = State.None;

    /**
     * Returns at once. The decision runs later on the main handler, so errorInfo is read after
     * this call may have returned.
     */
    public void tryRepair(final ErrorInfo errorInfo) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (shouldRepair(errorInfo)) {
                    if (!satifyRepairPolicy()) return;

                    // The flag is saved before rebootSelf so that a later checkAndRepair finds it
                    // and performs the deletion.
                    saveRepairFlag();
                    rebootSelf();
                } else if (shouldReboot(errorInfo)) {
                    if (!satifyRebootPolicy(errorInfo)) return;

                    // Counted before rebootSelf, and satifyRebootPolicy reads this count on the
                    // next reboot request.
                    ErrorSharedPrefereces.incRebootCount();
                    rebootSelf();
                } else if (shouldWaitNetwork(errorInfo)) {
                    state = State.WaitingNetwork;
                    // Dropping any pending poll first keeps a single polling chain, even when
                    // several wait-network errors arrive.
                    IotSDKGlobal.getInstance().getMainHandler().removeCallbacks(checkNetworkTask);
                    checkNetwork();
                }
            }
        });
    }

    public void checkAndRepair(final boolean force) {
        IotSDKGlobal.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // With force false, this runs only if tryRepair saved the flag earlier. Passing
                // force skips that check.
                if (!force && !isRepairFlagSet()) return;

                Coll.WriteData(CollectionAPI.BizType.COMMON, "sdk_repair", "sdk_repair", "start_repair");
                // Cleared before doRepair, so the flag is consumed once even if the deletion
                // fails.
                clearRepairFlag();
                doRepair();
            }
        });
    }

    private boolean shouldRepair(ErrorInfo errorInfo) {
        if (errorInfo == null) return false;

        return errorInfo.forRepair_ShouldRepair;
    }

    private boolean shouldReboot(ErrorInfo errorInfo) {
        if (errorInfo == null) return false;

        return errorInfo.forRepair_ShouldReboot;
    }

    private boolean shouldWaitNetwork(ErrorInfo errorInfo) {
        if (errorInfo == null) return false;

        return errorInfo.forRepair_ShouldWaitNetwork;
    }

    /**
     * A null pair allows the repair, and null fields count as 0. Example: with the last repair at
     * time T, a call at T + 23 h fails the interval check, and one at T + 25 h passes if the count
     * is at most 1000.
     */
    private boolean satifyRepairPolicy() {
        Pair<Long, Integer> pair = getRepairInfo();
        if (pair == null) return true;

        long lastRepairTime = 0;
        if (pair.first != null) {
            lastRepairTime = pair.first.longValue();
        }

        int count = 0;
        if (pair.second != null) {
            count = pair.second.intValue();
        }

        if (System.currentTimeMillis() < lastRepairTime + MinRepairInterval) {
            return false;
        }

        if (count > MaxRepairCount) {
            return false;
        }

        return true;
    }

    private boolean satifyRebootPolicy(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            // These two codes bypass the reboot count limit entirely.
            if (errorInfo.errCode.equals("F2001") || errorInfo.errCode.equals("F3001")) {
                return true;
            }
        }

        long count = ErrorSharedPrefereces.getRebootCount();

        if (count >= MaxRebootCount) {
            return false;
        }

        return true;
    }

    private void updateRepairInfo() {
        ErrorSharedPrefereces.updateRepairInfo();
    }

    private Pair<Long, Integer> getRepairInfo() {
        return ErrorSharedPrefereces.getRepairInfo();
    }

    private void saveRepairFlag() {
        ErrorSharedPrefereces.saveRepairFlag();
    }

    private boolean isRepairFlagSet() {
        return ErrorSharedPrefereces.isRepairFlagSet();
    }

    private void clearRepairFlag() {
        ErrorSharedPrefereces.clearRepairFlag();
    }

    /**
     * Deletes data/.security under the storage context's files dir, then updates the repair info
     * that satifyRepairPolicy reads. Any exception skips that update and yields false.
     */
    private boolean doRepair() {
        boolean succ = false;
        String securityFolderPath = IotSDKGlobal.getStorageContext().getFilesDir().getAbsolutePath() + "/data/.security";
        try {
            FileUtils.delFiles(new File(securityFolderPath));

            updateRepairInfo();
            succ = true;
        } catch (Exception e) {
        }

        return succ;
    }

    /**
     * Posts a runnable that runs 2000 ms later on the main handler and logs one debug line.
     */
    private void rebootSelf() {
        IotSDKGlobal.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IoTLogger.d(TAG, "RepairCenter, rebootSelf");
            }
        }, 2000);
    }

    /**
     * True only when there is an active network that reports itself connected. No active network
     * gives false.
     */
    private boolean networkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) IotSDKGlobal.getContext().getSystemService(IotSDKGlobal.getContext().CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    private boolean satifyNetworkOkRebootPolicy() {
        long count = ErrorSharedPrefereces.getNetworkRebootCount();
        if (count < MaxNetworkRebootCount) {
            return true;
        }
        return false;
    }

    /**
     * Held in a field so removeCallbacks can cancel the exact instance that was posted.
     */
    Runnable checkNetworkTask = new Runnable() {
        @Override
        public void run() {
            checkNetwork();
        }
    };

    /**
     * Returns at once unless waiting. While offline it re-posts itself every NetworkCheckInterval.
     * Once online it clears the wait state before the policy check, so the wait ends even when the
     * network reboot limit refuses.
     */
    private void checkNetwork() {
        if (state != State.WaitingNetwork) return;

        if (networkAvailable() == false) {
            // network is not ok
            IotSDKGlobal.getInstance().getMainHandler().postDelayed(checkNetworkTask, NetworkCheckInterval);
            return;
        }

        // network is ok
        state = State.None;
        if (!satifyNetworkOkRebootPolicy()) return;

        ErrorSharedPrefereces.incNetworkRebootCount();
        rebootSelf();
    }
}
