/*
 * Runs OTA items of policy mode 2 once a day at the clock time stored in each item, from one
 * shared instance built on the silent-mode policy. addExecuteItem files items by package name in
 * the map inherited from the parent. execute then starts one daily repeating task per mode 2 item
 * on the inherited scheduler and tracks it in mTimingTasks. Each firing calls doExecute, which
 * takes the package's current item and, after its pending time, passes it to the handler from
 * registerHandler. Access to the item map is guarded by locking the map itself.
 */
package com.alipay.iotsdk.component.fota.biz.policy;

import android.content.Context;

import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 定时升级模式策略类
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class TimingModePolicy extends SlientModePolicy {

    private static final String TAG = "OTAPolicy-TimingMode";

    /**
     * Created by the first getInstance call; the context of any later call is ignored.
     */
    private static TimingModePolicy sInstance;
    private OTAExecuteHandler mExecuteHandler;
    private Calendar mCalendar;
    /**
     * Keyed by package name. A task stays here after its item leaves mExecuteOtaItems, and its
     * later firings then find no item and do nothing.
     */
    private final Map<String, ScheduledFuture<?>> mTimingTasks = new HashMap<String, ScheduledFuture<?>>();


    public static TimingModePolicy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TimingModePolicy(context);
        }
        return sInstance;
    }

    private TimingModePolicy(Context context) {
        super(context);
    }

    @Override
    public void initPolicy() {
        if (this.mCalendar == null) {
            this.mCalendar = Calendar.getInstance();
        }
        // The calendar is created only once, but its zone is set again on each initPolicy call.
        this.mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        OTALogger.INFO(TAG + " initPolicy ");
    }

    /**
     * Moves by calendar days in the default time zone, so the time of day stays the same even
     * across a daylight-saving change.
     */
    private Date addDay(Date date, int num) {
        Calendar startDT = Calendar.getInstance();
        startDT.setTime(date);
        startDT.add(Calendar.DAY_OF_MONTH, num);
        return startDT.getTime();
    }

    @Override
    public void addExecuteItem(OTAPolicyInfo item) {
        OTALogger.INFO(TAG + " add timing execute policy info: " + item);
        synchronized (this.mExecuteOtaItems) {
            // An item counts as already present only if the stored item for that package has the
            // same non-null version and an equal non-null run time to the millisecond; in any
            // other case the stored item is replaced.
            if (!this.mExecuteOtaItems.isEmpty() && this.mExecuteOtaItems.containsKey(item.getPackageName())) {
                OTAPolicyInfo oldItem = this.mExecuteOtaItems.get(item.getPackageName());
                if (oldItem.getVersion() != null && oldItem.getVersion().equals(item.getVersion())) {
                    Date oldTime = oldItem.getRunTime();
                    if (oldTime != null && item.getRunTime() != null && oldTime.getTime() == item.getRunTime().getTime()) {
                        OTALogger.INFO(TAG + " timing execute item has exist! ");
                        return;
                    }
                }
            }
            this.mExecuteOtaItems.put(item.getPackageName(), item);
        }
    }

    @Override
    public void execute() {
        synchronized (this.mExecuteOtaItems) {
            // Nothing is scheduled unless at least one item is in mode 2.
            if (this.mExecuteOtaItems.isEmpty() || !hasTimingModeItem()) {
                return;
            }
            Iterator iterator = this.mExecuteOtaItems.values().iterator();
            while (iterator.hasNext()) {
                OTAPolicyInfo policyInfo = (OTAPolicyInfo) iterator.next();
                OTALogger.INFO(TAG + " execute policy info: " + policyInfo);
                if (policyInfo.getPolicyMode() == 2 && policyInfo.getRunTime() != null) {
                    Date policyTime = policyInfo.getRunTime();
                    // A run time that has already passed moves forward by one day: a stored 20:00
                    // yesterday, with the time now 10:00, gives 20:00 today and an initial delay
                    // of 36,000,000 ms.
                    if (policyTime.before(new Date())) {
                        policyTime = addDay(policyTime, 1);
                        OTALogger.INFO(TAG + "new date: " + policyTime.toString());
                    }
                    final Date runDate = policyTime;
                    final String packageName = policyInfo.getPackageName();
                    // Each task fires every 86,400,000 ms and handles only its own item. A new call
                    // to execute replaces the earlier task for the same package.
                    ScheduledFuture<?> oldTask = this.mTimingTasks.remove(packageName);
                    if (oldTask != null) {
                        oldTask.cancel(false);
                    }
                    this.mTimingTasks.put(packageName, scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                        //每天定时执行
                        @Override
                        public void run() {
                            doExecute(packageName);
                        }
                    }, runDate.getTime() - System.currentTimeMillis(), 1000 * 24 * 60 * 60, TimeUnit.MILLISECONDS));
                }
            }
        }
    }

    /**
     * A mode 2 item runs after its own pending time. It leaves the map only once a handler has
     * taken it. With no handler it stays for the next daily firing.
     */
    private void doExecute(final String packageName) {
        OTALogger.INFO(TAG + " Ready to execute timing policy info");
        final OTAPolicyInfo policyInfo;
        //从执行队列中拿出匹配的升级执行对象供安装
        synchronized (this.mExecuteOtaItems) {
            // The item is read when the task fires, so a replacement added for the package after
            // execute is the one that runs.
            policyInfo = this.mExecuteOtaItems.get(packageName);
        }
        if (policyInfo != null && policyInfo.getPolicyMode() == 2) {
            scheduledExecutorService.schedule(new Runnable() {
                @Override
                public void run() {
                    if (mExecuteHandler != null) {
                        mExecuteHandler.handleExecute(policyInfo);
                        synchronized (mExecuteOtaItems) {
                            // Identity check: if addExecuteItem put a new item for the package
                            // while the handler ran, that newer item stays queued.
                            if (mExecuteOtaItems.get(packageName) == policyInfo) {
                                mExecuteOtaItems.remove(packageName);
                            }
                        }
                    }
                }
            }, policyInfo.getPendingTime(), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Scans the values until the first mode 2 item; the only caller already holds the lock on
     * mExecuteOtaItems.
     */
    private boolean hasTimingModeItem() {
        if (this.mExecuteOtaItems.isEmpty()) {
            return false;
        }

        Iterator iterator = this.mExecuteOtaItems.values().iterator();
        OTAPolicyInfo policyInfo;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            policyInfo = (OTAPolicyInfo) iterator.next();
        } while (policyInfo.getPolicyMode() != 2);

        return true;
    }

    @Override
    public void registerHandler(OTAExecuteHandler handler) {
        // The handler is read when each delayed run starts, so registering it late still serves
        // runs that have not yet started.
        this.mExecuteHandler = handler;
    }
}
