/*
 * Schedules a once-a-day silent OTA run at a night time derived from the device's biz id or serial
 * number, from 03:00 up to 06:00 GMT+8. Getting the singleton runs initPolicy through the base
 * constructor, which computes the hour and minute once per process and sets mCalendar. execute
 * then arms a fixed-rate daily task on the shared pool, starting at the next occurrence of that
 * time. Each daily firing runs doExecute, which schedules every night-mode item from the shared
 * map after its pending seconds, and hands each one to the registered OTAExecuteHandler. When
 * BioNetworkService is available, each scheduling step reports the chosen time through its
 * collection API.
 */
package com.alipay.iotsdk.component.fota.biz.policy;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.iotsdk.common.util.SdkUtils;
import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.iotsdk.main.framework.api.SdkServiceManager;
import com.alipay.iotsdk.main.network.api.coll.CollectionAPI;
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 夜间升级策略
 * <p>
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class NightModePolicy extends SlientModePolicy {

    /**
     * Prefix for log lines written by execute and by the item add and remove methods; the other
     * messages use a literal [OTA-Night-Policy] prefix instead.
     */
    private static final String TAG = "OTAPolicy-NightMode";

    private OTAExecuteHandler mExecuteHandler;

    /**
     * Static, so the derived hour is computed once per process and reused if initPolicy runs
     * again; it stays null until initMidnightTime succeeds.
     */
    private static Integer sMidnightHour;
    //凌晨3点起
    private static final int MIDNIGHT_HOUR_FROM = 3;

    private static Integer sMidnightMinute;
    private static Integer sMidnightSecond;
    /**
     * Lazily created singleton; only the Context passed on the first getInstance call is kept.
     */
    private static NightModePolicy sInstance;
    /**
     * Target run time: set to today's derived night time by initMidnightTime, moved forward a day
     * by execute when already past, and overwritten by setExecuteTime.
     */
    private Calendar mCalendar;

    /**
     * Set true when the daily schedule starts and cleared after each daily dispatch.
     * setExecuteTime reschedules while this is true or the pool still exists.
     */
    private static boolean sNightPolicyRunState;

    public static NightModePolicy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NightModePolicy(context);
        }
        return sInstance;
    }

    private NightModePolicy(Context context) {
        super(context);
    }

    /**
     * Invoked from the SlientModePolicy constructor, so the night time is computed while this
     * object is still being built.
     */
    @Override
    public void initPolicy() {
        initMidnightTime();
    }

    /**
     * Shifts the date by num days with a Calendar in the default time zone; DAY_OF_MONTH rolls
     * over month and year, so the last day of a month plus one gives the first of the next.
     */
    private Date addDay(Date date, int num) {
        Calendar startDT = Calendar.getInstance();
        startDT.setTime(date);
        startDT.add(Calendar.DAY_OF_MONTH, num);
        return startDT.getTime();
    }

    /**
     * Needs mCalendar from initPolicy. If the target time has already passed it is pushed one day
     * ahead, e.g. a 04:13 target checked at 10:00 becomes 04:13 the next day, so the initial delay
     * below is positive for a target less than a day old.
     */
    @Override
    public void execute() {
        Date time = mCalendar.getTime();
        OTALogger.INFO(TAG + "start time" + time.toString());
        OTALogger.INFO(TAG + "before 方法比较：" + time.before(new Date()));
        if (time.before(new Date())) {
            time = addDay(time, 1);  //使用Calendar增加一天
            OTALogger.INFO("new date: " + time.toString());
            mCalendar.setTime(time);
        }

        //2.每天调度任务时间
        OTALogger.INFO("[OTA-Night-Policy] OTA init execution policy with target execution time: " + time.toString());

        //3.周期调度线程池
        if (scheduledExecutorService == null) {
            // Created only if absent, so repeated calls reuse one pool of six threads, which
            // doExecute also uses for the per-item runs.
            scheduledExecutorService = Executors.newScheduledThreadPool(6);
        }

        // First run at the target time (initial delay = target minus now, in ms), then every
        // PERIOD_DAY ms.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                doExecute();
            }
        }, time.getTime() - new Date().getTime(), PERIOD_DAY, TimeUnit.MILLISECONDS);
        // Marks the schedule as armed; doExecute clears it after each daily dispatch, and
        // setExecuteTime uses it to decide whether to rearm.
        sNightPolicyRunState = true;

        // Reports the scheduled time as type=time_now with execute_time in ms; skipped when the
        // service is not registered.
        BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (null != bioNetworkService) {
            StringBuilder extInfo = new StringBuilder();
            extInfo.append("type=time_now").append("^")
                    .append("execute_time=").append(mCalendar.getTimeInMillis()).append("");
            bioNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "IoT_OTAReport", "policy_time", extInfo.toString());
        }
    }

    /**
     * Derives the per-device night time and applies it to mCalendar for the current day in GMT+8,
     * then reports it as type=midnight_init. Any exception is swallowed, leaving the fields as
     * they were.
     */
    private void initMidnightTime() {
        //获取夜间时间
        try {
            // Computed only while either static value is null, so the spread offset is fixed for
            // the life of the process.
            if (sMidnightHour == null || sMidnightMinute == null) {
                String bizId = null;
                // The biz id lookup may throw; the failure is logged and the serial number is used
                // instead, as it is for an empty id.
                try {
                    bizId = SdkServiceManager.getInstance().getSdkInitialService().getBizTid();
                } catch (Exception e) {
                    OTALogger.INFO("[OTA-Night-Policy] biz id unavailable: " + e);
                }
                if (TextUtils.isEmpty(bizId)) {
                    bizId = SdkUtils.getSerialNumber();
                }
                // Maps the 0..100 percent onto 0..180 minutes after 03:00. For example, a bizId
                // ending in 1a gives percent 74 and period 74*180/100 = 133, so the hour is
                // 133/60+3 = 5 and the minute is 133%60 = 13, i.e. 05:13. The fallback value 100
                // gives period 180, i.e. 06:00.
                int period = (getBase64Percent(bizId) * 180) / 100;
                //凌晨3点起，180分钟内分散执行
                sMidnightHour = (period / 60) + MIDNIGHT_HOUR_FROM;
                sMidnightMinute = period % 60;
                sMidnightSecond = period % 60;
                OTALogger.INFO("[OTA-Night-Policy] " + String.format(Locale.US, "Midnight auto ota execute on %02d:%02d", sMidnightHour, sMidnightMinute));
            }

            if (mCalendar == null) {
                mCalendar = Calendar.getInstance();
            }
            // The zone is set before the fields, so the hour, minute and second below are
            // interpreted in GMT+8 on the calendar's current day.
            mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

            mCalendar.set(Calendar.HOUR_OF_DAY, sMidnightHour);
            mCalendar.set(Calendar.MINUTE, sMidnightMinute);
            mCalendar.set(Calendar.SECOND, sMidnightSecond);
            {
                BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
                if (null != bioNetworkService) {

                    StringBuilder extInfo = new StringBuilder();
                    extInfo.append("type=midnight_init").append("^")
                            .append("execute_time=").append(mCalendar.getTimeInMillis()).append("");
                    bioNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "IoT_OTAReport", "policy_time",
                            extInfo.toString());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 64 symbols; a character's position in this string gives its value 0..63.
     */
    private static final String BASE64_ASCII = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ+/";

    /**
     * Turns the last two characters of bizId into a two-digit base-64 number and reduces it to
     * 0..99; null, empty or one-character input returns PERCENT_MAX (100).
     */
    private static int getBase64Percent(String bizId) {
        if (TextUtils.isEmpty(bizId) || bizId.length() < 2) {
            //错误默认，按照最大处理
            return PERCENT_MAX;
        }
        // Takes the second-to-last character; the next line takes the last one.
        String last1 = bizId.subSequence(bizId.length() - 2, bizId.length() - 1).toString().substring(0, 1);
        String last2 = bizId.subSequence(bizId.length() - 1, bizId.length()).toString().substring(0, 1);
        // A character not found in the table counts as 0.
        int index1 = BASE64_ASCII.indexOf(last1) >= 0 ? BASE64_ASCII.indexOf(last1) : 0;
        int index2 = BASE64_ASCII.indexOf(last2) >= 0 ? BASE64_ASCII.indexOf(last2) : 0;
        // The result ranges over 0..4095 (63*64+63); the modulo below brings it into 0..99, e.g.
        // 74 stays 74 and 4095 becomes 95.
        int index = index1 * 64 + index2;
        int finalIndex = index % PERCENT_MAX;
        return finalIndex;
    }

    /**
     * 判断策略列表中是否有夜间升级策略
     *
     * @return
     */
    private boolean hasNightModeItem() {
        // True as soon as one stored item has the night policy mode; false for an empty map.
        if (mExecuteOtaItems.isEmpty()) {
            return false;
        }
        boolean result = false;
        Collection<OTAPolicyInfo> policyInfos = mExecuteOtaItems.values();
        for (OTAPolicyInfo info : policyInfos) {
            if (info.getPolicyMode() == OTAPolicyInfo.OTA_POLICY_NIGHT_MODE) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Body of the daily task. It does nothing without at least one night-mode item. Otherwise it
     * schedules each night-mode item once on the same pool after its pending time in seconds, and
     * passes over items of other modes. Items are not removed here, so they are dispatched again
     * on the next daily run unless something removes them.
     */
    private void doExecute() {

        if (mExecuteOtaItems.isEmpty()) {
            return;
        }
        if (hasNightModeItem() == false) {
            return;
        }

        Set<String> keys = mExecuteOtaItems.keySet();
        for (String key : keys) {
            OTALogger.INFO("[OTA-Night-Policy] do night-mode execute.... package: " + key);
            OTAPolicyInfo policyInfo = mExecuteOtaItems.get(key);
            //遍历策略集合，并延时执行
            OTALogger.INFO("[OTA-Night-Policy] policy item execute delay time: " + policyInfo.getPendingTime());
            if (policyInfo.getPolicyMode() == OTAPolicyInfo.OTA_POLICY_NIGHT_MODE) {
                ExecuteRunnable executeRunnable = new ExecuteRunnable(policyInfo);
                scheduledExecutorService.schedule(executeRunnable, policyInfo.getPendingTime(), TimeUnit.SECONDS);
            }
        }
        // Reached only after a dispatch; the early returns above leave the flag set.
        sNightPolicyRunState = false;
    }

    /**
     * Delivers one policy item to whichever handler is current when it runs; if no handler has
     * been registered by then, the item is not handed anywhere on this run.
     */
    @MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
    private class ExecuteRunnable implements Runnable {
        private OTAPolicyInfo mExecutePolicyInfo;

        public ExecuteRunnable(OTAPolicyInfo policyInfo) {
            mExecutePolicyInfo = policyInfo;
        }

        @Override
        public void run() {
            if (mExecuteHandler != null) {
                OTALogger.INFO("[OTA-Night-Policy] policy run.... handler = " + mExecuteHandler);
                OTALogger.INFO("[OTA-Night-Policy] policy run.... policyInfo = " + mExecutePolicyInfo.getPackageName());
                //执行任务
                mExecuteHandler.handleExecute(mExecutePolicyInfo);
            }
        }
    }

    /**
     * Upper bound of the modulo in getBase64Percent, and also its fallback value for unusable ids.
     */
    private static final int PERCENT_MAX = 100;

    /**
     * Keyed by package name: an item whose package is already present is ignored, and the first
     * one is kept. New items are staggered by 30 s for each item already stored, and the caller's
     * object is changed in place. With the default 30 s, the first item gets 30, the second 60 and
     * the third 90.
     */
    @Override
    public void addExecuteItem(OTAPolicyInfo policyInfo) {
        OTALogger.INFO(TAG + " night execute policy info: " + policyInfo);
        if (!mExecuteOtaItems.containsKey(policyInfo.getPackageName())) {
            policyInfo.setPendingTime(policyInfo.getPendingTime() + mExecuteOtaItems.size() * 30);
            mExecuteOtaItems.put(policyInfo.getPackageName(), policyInfo);
        }
    }

    @Override
    public void removeExecuteItem(OTAPolicyInfo policyInfo) {
        OTALogger.INFO(TAG + " remove night execute policy info: " + policyInfo);
        // There is nothing to remove from an empty map or without a package name, which is the map
        // key.
        if (mExecuteOtaItems.isEmpty() || policyInfo.getPackageName() == null) {
            return;
        }
        mExecuteOtaItems.remove(policyInfo.getPackageName());
    }

    /**
     * Replaces any earlier handler; ExecuteRunnable reads the field when it runs, so the handler
     * set last before dispatch is the one used.
     */
    @Override
    public void registerHandler(OTAExecuteHandler handler) {
        mExecuteHandler = handler;
    }


    /**
     * True from execute until the next daily dispatch in doExecute.
     */
    @Override
    public boolean isPolicyRunning() {
        return sNightPolicyRunState;
    }

    /**
     * Takes epoch milliseconds as a decimal string; empty input is ignored, and non-numeric input
     * throws NumberFormatException from parseLong. When a schedule is armed or a pool exists, the
     * pool is shut down and execute rearms with the new time, moving it a day ahead if it has
     * already passed. The new time is then reported as type=manual_set.
     */
    @Override
    public void setExecuteTime(String executeTimeMillis) {
        if (TextUtils.isEmpty(executeTimeMillis)) {
            return;
        }
        long executeTime = Long.parseLong(executeTimeMillis);
        if (mCalendar != null) {
            mCalendar.setTimeInMillis(executeTime);
        }
        if (isPolicyRunning() || scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
            execute();
        }

        BioNetworkService bioNetworkService = SdkServiceManager.getInstance().getService(BioNetworkService.class);
        if (null != bioNetworkService) {
            StringBuilder extInfo = new StringBuilder();
            extInfo.append("type=manual_set").append("^")
                    .append("execute_time=").append(mCalendar.getTimeInMillis()).append("");
            bioNetworkService.getCollectionAPI().WriteData(CollectionAPI.BizType.COMMON, "IoT_OTAReport", "policy_time", extInfo.toString());
        }
    }

    @Override
    public Date getExecuteTime() {
        // Null only when initPolicy never set mCalendar.
        return mCalendar != null ? mCalendar.getTime() : null;
    }
}
