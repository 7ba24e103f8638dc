package com.alipay.iotsdk.base.xpconnect.biz.xconnect.impl;

import android.os.Message;

import com.alipay.iot.service.util.sm.State;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A state that resends its request on a timer and gives up after MAX_RETRY resends. The count
 * starts again on each entry. It handles every message it gets, so a child's timer and reply
 * events never reach the parent state.
 */
@MpaasClassInfo(BundleName = "iotsdk-base-xpconnect", ExportJarName = "biz", Level = "base-component", Product = "IoTSDK-Base")
public class RetryableState extends State {

    static final int MAX_RETRY = 5;

    private int mRetryIndex = 0;

    @Override
    public void enter() {
        mRetryIndex = 0;
    }

    @Override
    public boolean processMessage(Message msg) {
        return true;
    }

    protected void incRetryIndex() {
        mRetryIndex++;
    }

    protected boolean isReachedMaxRetry() {
        return mRetryIndex >= MAX_RETRY;
    }
}
