/*
 * Base for models that report when they themselves signal a change: a subclass calls
 * notifyModelChanged, and the listener the manager installs in startCapture runs the upload check
 * for that model.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public abstract class ActiveCloudModel extends BaseCloudModel {
    protected ActiveModelChangedListener mModelChangedListener = null;

    public ActiveCloudModel(Context context, CloudDeviceConfig configs) {
        super(context, configs);
    }

    @Override
    public boolean changeReport() {
        // Without a config entry the model uploads on every call that passes the checks, instead
        // of only on change.
        if (mConfigEntity == null) {
            return false;
        }
        return mConfigEntity.changeReport;
    }

    public void setModelChangedListener(ActiveModelChangedListener listener) {
        mModelChangedListener = listener;
    }

    /**
     * 通知数据有变化
     */
    protected void notifyModelChanged() {
        // A null listener, as before binding or after stopCapture, makes the notification a no-op.
        if (mModelChangedListener != null) {
            mModelChangedListener.onModelChanged(this);
        }
    }

    /**
     * 回调接口
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    public interface ActiveModelChangedListener {
        public void onModelChanged(ActiveCloudModel model);
    }
}
