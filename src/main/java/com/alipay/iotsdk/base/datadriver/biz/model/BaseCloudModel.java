/*
 * Shared base for the upload models: it keeps the scope, the last upload time and the config entry
 * fetched by model name, and answers the enable and interval questions the manager asks before
 * each upload. onBind and onUnbind add and remove the model as a config listener, so that
 * onConfigChanged reloads its entry.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import android.content.Context;
import android.util.Log;

import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public abstract class BaseCloudModel implements ICloudModel, CloudDeviceConfig.ConfigChangedListener {
    private static final String TAG = BaseCloudModel.class.getSimpleName();
    //默认的上传数据时间间隔
    protected int DEFAULT_UPLOAD_INTERVAL = 0;
    //scope范围
    protected int DEFATUL_SCOPE_VALUE = 1;
    //上次上报时间。
    private long mLastUpdateTime = -1;
    protected Context mContext = null;
    protected CloudDeviceConfig mConfigs = null;
    /**
     * Null until onConfigChanged runs, or when the config has no entry for this name; null means
     * enabled, interval DEFAULT_UPLOAD_INTERVAL, and no change-only reporting in the subclasses
     * shown.
     */
    protected CloudDeviceConfig.ConfigEntity mConfigEntity = null;
    protected int mScope = DEFATUL_SCOPE_VALUE;

    public BaseCloudModel(Context context, CloudDeviceConfig configs) {
        mContext = context;
        mConfigs = configs;
    }

    public void onBind() {
        if (mConfigs != null) {
            mConfigs.addConfigChangedListener(this);
        }
    }

    public void onUnbind() {
        if (mConfigs != null) {
            mConfigs.removeConfigChangedListener(this);
        }
    }

    @Override
    public int getScope() {
        return mScope;
    }

    @Override
    public void setScope(int scope) {
        mScope = scope;
    }

    /**
     * 此次物模型的上次上报时间, 单位是us(微秒)。
     */
    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    @Override
    public void setLastUpdateTime(long updateTime) {
        mLastUpdateTime = updateTime;
    }

    /**
     * 是否启用
     *
     * @return
     */
    public boolean isEnabled() {
        Log.i(TAG, "name : " + getModelName() + " mConfigEntity is : " + mConfigEntity);
        if (mConfigEntity == null) {
            return true;
        }
        return mConfigEntity.enable;
    }

    /**
     * 两次上传的最小时间间隔, 单位是us(微秒)。
     *
     * @return
     */
    public long getUpdateDuration() {
        // reportInterval is in seconds and is converted to microseconds: 5 gives 5 * 1000 * 1000 =
        // 5,000,000 us; the 1000L keeps the product in long arithmetic.
        return (mConfigEntity == null) ? DEFAULT_UPLOAD_INTERVAL : mConfigEntity.reportInterval * 1000L * 1000;
    }

    /**
     * 是否只在数据变化时上报。
     *
     * @return
     */
    public abstract boolean changeReport();

    /**
     * Wraps the entities with this model's current scope and name, giving the object that is
     * serialized for upload.
     */
    protected CloudModelObject toPropertyJson(List<CloudModelEntity> modelEntities) {
        CloudModelObject jsonObject = new CloudModelObject();
        jsonObject.scope = getScope();
        jsonObject.name = getModelName();
        jsonObject.value = modelEntities;
        return jsonObject;
    }

    @Override
    public void onConfigChanged() {
        // Needs a non-null config and a model name set beforehand, since the entry is looked up by
        // getModelName.
        mConfigEntity = mConfigs.getConfigEntity(getModelName());
    }
}
