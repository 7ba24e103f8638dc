package com.alipay.iotsdk.base.command.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

import cn.norrilix.pos.R;

/**
 * The lock screen's layouts and views, as ids of the app's resources
 * (res/layout/activity_lock_screen*.xml).
 */
@MpaasClassInfo(BundleName = "iotsdk-base-command", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public final class ResourceIds {

    public static final class id {
        public static final int ivLock = R.id.ivLock;
        public static final int qrcode_maintain = R.id.qrcode_maintain;
        public static final int tips = R.id.tips;
        public static final int tvLockTips = R.id.tvLockTips;
        public static final int tv_sn = R.id.tv_sn;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class layout {
        public static final int activity_lock_screen = R.layout.activity_lock_screen;
        public static final int activity_lock_screen2 = R.layout.activity_lock_screen2;
        public static final int activity_lock_screen3 = R.layout.activity_lock_screen3;
    }
}
