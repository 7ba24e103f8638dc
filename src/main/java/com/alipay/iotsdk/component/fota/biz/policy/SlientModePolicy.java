/*
 * Base for silent-upgrade policies: it holds the package-keyed item map and the scheduled pool
 * that subclasses share. Every OTAExecutePolicy operation except the lookup by package name is a
 * no-op by default. The constructor calls initPolicy, which subclasses override to set up their
 * timing.
 */
package com.alipay.iotsdk.component.fota.biz.policy;

import android.content.Context;

import com.alipay.iotsdk.component.fota.biz.otautils.OTALogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 *
 * class slient mode policy
 *
 */
@MpaasClassInfo(BundleName = "iotsdk-component-fota", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Component")
public class SlientModePolicy implements OTAExecutePolicy {
    /**
     * One day in milliseconds, 24*60*60*1000 = 86,400,000, used as the repeat period of the daily
     * schedule.
     */
    public static final long PERIOD_DAY = 24 * 60 * 60 * 1000;

    /**
     * Maps package name to its pending policy item; it is package-private so subclasses fill and
     * read it directly.
     */
    Map<String, OTAPolicyInfo> mExecuteOtaItems = new HashMap<>();

    /**
     * Null until a subclass creates it; NightModePolicy.setExecuteTime shuts it down and sets it
     * back to null before rearming.
     */
    public ScheduledExecutorService scheduledExecutorService;

    private Context mContext;

    public SlientModePolicy(Context context) {
        mContext = context;
        // Runs the subclass override while the subclass is still being constructed, so that
        // override must not depend on its own field initializers.
        initPolicy();
    }

    public void initPolicy() {
    }

    @Override
    public void registerHandler(OTAExecuteHandler handler) {
    }

    @Override
    public boolean isPolicyRunning() {
        return false;
    }

    @Override
    public void setExecuteTime(String executeTimeMillis) {

    }

    @Override
    public Date getExecuteTime() {
        return null;
    }

    @Override
    public void execute() {
    }

    @Override
    public void addExecuteItem(OTAPolicyInfo executeItem) {
    }

    @Override
    public void removeExecuteItem(OTAPolicyInfo executeItem) {
    }

    /**
     * Returns null both when no items are stored and when the package name is absent.
     */
    @Override
    public OTAPolicyInfo getOtaPolicyInfo(String packageName) {
        if (mExecuteOtaItems.isEmpty()) {
            return null;
        }
        OTALogger.INFO("[OTA-Policy] policy info list size : " + mExecuteOtaItems.size());
        OTAPolicyInfo policyInfo = mExecuteOtaItems.get(packageName);
        return policyInfo;
    }
}
