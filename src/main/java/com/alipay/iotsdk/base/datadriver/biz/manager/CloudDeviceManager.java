/*
 * Gathers device thing-model data and uploads it through ModelManager, gated by per-model config.
 * startCapture creates the event thread and, on that thread, builds the CloudDeviceConfig and
 * binds the active models; stopCapture unbinds them on the same thread. Active models report
 * through onModelChanged, run() walks the passive models, and the updateModelEvent overloads post
 * one-off models built from caller data. All paths end in updateModelIfNeeded, which checks enable
 * and interval, can compare with the last stored value, and caps the payload size.
 */
package com.alipay.iotsdk.base.datadriver.biz.manager;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.service.clouddevice.ModelManager;
import com.alipay.iot.service.util.EventUtils;
import com.alipay.iot.service.util.TimeUtils;
import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI;
import com.alipay.iotsdk.base.datadriver.biz.config.CloudDeviceConfig;
import com.alipay.iotsdk.base.datadriver.biz.model.ActiveCloudModel;
import com.alipay.iotsdk.base.datadriver.biz.model.BaseCloudModel;
import com.alipay.iotsdk.base.datadriver.biz.model.EntityCloudModel;
import com.alipay.iotsdk.base.datadriver.biz.model.ExternalCloudModel;
import com.alipay.iotsdk.base.datadriver.biz.model.ICloudModel;
import com.alipay.iotsdk.base.datadriver.biz.model.MultiEntityCloudModel;
import com.alipay.iotsdk.base.datadriver.biz.model.PassiveCloudModel;
import com.alipay.iotsdk.main.framework.IotSDKGlobal;
import com.alipay.iotsdk.main.framework.database.CloudDevice;
import com.alipay.iotsdk.main.framework.database.CloudDeviceDao;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public class CloudDeviceManager implements Runnable, ActiveCloudModel.ActiveModelChangedListener {
    private static final String TAG = CloudDeviceManager.class.getSimpleName();
    private Context mContext = null;
    /**
     * Created inside the startCapture task and nulled in stopCapture; every model built here
     * receives it, so it is null until that task has run.
     */
    private CloudDeviceConfig mConfig = null;
    private static CloudDeviceManager mInstance = null;
    //上报最小时间间隔，保证短时间内使用modelevent进行物模型上报的时候，频率不能过高。
    private static final long MIN_TIME_DURATION = 5 * 1000;
    //用于刷新被动模块的线程。
    private EventUtils mEventUtils = null;
    //被动模块, 会由内部定时驱动上报，刷新采集内容。
    private List<PassiveCloudModel> mPassiveCloudModels = new LinkedList<>();
    //主动模块, 会由外界进行驱动上报。
    private List<ActiveCloudModel> mActiveCloudModels = new LinkedList<>();

    private CloudDeviceManager(Context context) {
        mContext = context;
    }

    /**
     * Returns the single shared manager; only the Context from the first call is kept, and later
     * Context arguments are ignored.
     */
    public static CloudDeviceManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CloudDeviceManager(context);
        }
        return mInstance;
    }

    /**
     * Returns false and does nothing if capture is already running, so a second call cannot create
     * a second event thread; the config itself is built inside the posted task, not on the
     * caller's thread.
     */
    public boolean startCapture() {
        Log.e(TAG, "startCapture");
        if (mEventUtils != null) {
            return false;
        }
        mEventUtils = new EventUtils(this, MIN_TIME_DURATION);
        mEventUtils.start();
        //为所有主动模块进行初始化。
        mEventUtils.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                mConfig = new CloudDeviceConfig(mContext);
                // Each active model registers with the config via onBind and gets this manager as
                // listener, so its later notifyModelChanged calls reach onModelChanged.
                for (ActiveCloudModel model : mActiveCloudModels) {
                    model.onBind();
                    model.setModelChangedListener(CloudDeviceManager.this);
                }
                mConfig.bindObserver();
            }
        });
        return true;
    }

    /**
     * Posts teardown of the models and the config to the event thread, then stops EventUtils and
     * nulls it so startCapture can run again; it must follow startCapture, because its first
     * statement dereferences mEventUtils.
     */
    public void stopCapture() {
        //在事件线程中销毁所有模块。
        mEventUtils.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                //被动模块销毁。
                for (PassiveCloudModel model : mPassiveCloudModels) {
                    model.onUnbind();
                }
                mPassiveCloudModels.clear();

                for (ActiveCloudModel model : mActiveCloudModels) {
                    model.setModelChangedListener(null);
                    model.onUnbind();
                }
                mActiveCloudModels.clear();
                mConfig.unbindObserver();
                mConfig = null;
            }
        });

        if (mEventUtils != null) {
            mEventUtils.stop();
            mEventUtils = null;
        }
        Log.e(TAG, "stopCapture");
    }

    /**
     * The Runnable handed to EventUtils in startCapture; applies the upload check to each passive
     * model.
     */
    @Override
    public void run() {
        for (BaseCloudModel model : mPassiveCloudModels) {
            updateModelIfNeeded(model);
        }
    }

    /**
     * 主动模块的回调。
     *
     * @param model
     */
    @Override
    public void onModelChanged(ActiveCloudModel model) {
        // Runs on whatever thread called notifyModelChanged, not through runOnEventThread.
        updateModelIfNeeded(model);
    }

    /**
     * A fresh EntityCloudModel is built for each call, so its last update time starts at -1 and
     * the interval check cannot hold it back. Must be called after startCapture, since mEventUtils
     * is dereferenced.
     */
    public void updateModelEvent(final String modelId, final int scope, final CloudDeviceServiceAPI.ModelEntity model) {
        mEventUtils.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                EntityCloudModel model1 = new EntityCloudModel(mContext, mConfig);
                model1.setModelName(modelId);
                model1.setScope(scope);
                model1.setModelEntity(model);
                // The name is set first because onConfigChanged looks up the config entry by
                // getModelName; this loads the enable, changeReport and interval settings that the
                // upload check reads.
                model1.onConfigChanged();
                updateModelIfNeeded(model1);
            }
        });
    }

    /**
     * 由业务方自行调用，进行物模型上报。
     */
    public void updateModelEvent(final String modelId, final int scope, final List<? extends CloudDeviceServiceAPI.ModelEntity> params) {
        mEventUtils.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                MultiEntityCloudModel model1 = new MultiEntityCloudModel(mContext, mConfig);
                model1.setModelName(modelId);
                model1.setScope(scope);
                model1.setModelEntities(params);
                model1.onConfigChanged();
                updateModelIfNeeded(model1);
            }
        });
    }

    public void updateModelEvent(final String modelName, final String modelId, final String modelValue) {
        Log.i(TAG, "modelName is : " + modelName + ", modelValue is : " + modelValue);
        mEventUtils.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                ExternalCloudModel model1 = new ExternalCloudModel(mContext, mConfig);
                model1.setModelName(modelName);
                model1.setModelId(modelId);
                model1.setModelValue(modelValue);
                model1.onConfigChanged();
                updateModelIfNeeded(model1);
            }
        });
    }

    /**
     * 进行物模型更新，如果满足上传条件。
     *
     * @param model
     */
    private void updateModelIfNeeded(BaseCloudModel model) {
        if (!model.isEnabled()) {
            //如果本地开关指示为不需要上传，则直接退出。
            Log.i(TAG, "The model with name is : " + model.getModelName() + " is disabled");
            return;
        }

        long curTime = TimeUtils.getMicroTime();
        // Both sides are in microseconds. Example: reportInterval 30 gives a duration of
        // 30,000,000 us, so a call 10 s after the last upload is skipped; a model never uploaded
        // has last time -1 and passes, as does any model whose duration is the default 0.
        if (curTime - model.getLastUpdateTime() < model.getUpdateDuration()) {
            //如果该次物模型比距离上次上传时间太短，直接跳过这次上传。
            Log.i(TAG, "The model current time : " + curTime + " model.getLastUpdateTime() is : " + model.getLastUpdateTime());
            return;
        }

        final String modelName = model.getModelName();
        ICloudModel.CloudModelObject currentModelJson = model.getModelObject();
        final CloudDeviceDao dao = IotSDKGlobal.getInstance().getDatabase().cloudDeviceDao();
        // With change reporting, the last uploaded JSON for this name is read back from the
        // CloudDevice table and compared with the current object; without it, every call that
        // passes the checks uploads.
        if (model.changeReport()) {
            //只有上次数据不一样，才会触发新上报事件。
            CloudDevice prevCloudDevice = dao.loadCloudDeviceSync(modelName);
            Log.i(TAG, "prevCloudDevice is : " + prevCloudDevice);
            boolean needUpdate = prevCloudDevice == null;
            if (!needUpdate) {
                // The stored JSON is parsed back into CloudModelObject, so the comparison uses its
                // equals over scope, name and the entity list rather than the raw text.
                ICloudModel.CloudModelObject prevModelJson = new Gson().fromJson(prevCloudDevice.modelValue, ICloudModel.CloudModelObject.class);
                needUpdate = !prevModelJson.equals(currentModelJson);
            }
            if (needUpdate) {
                String modelJsonString = new Gson().toJson(currentModelJson);
                Log.i(TAG, "update modelJsonString length is : " + modelJsonString.length());
                // Payloads over 3800 characters are dropped without touching the last time or the
                // stored row, so the next payload is still compared against the previous upload.
                if (modelJsonString.length() > 3800) {
                    return;
                }
                ModelManager.updateModel(curTime, modelJsonString);
                // The row is written only after ModelManager.updateModel, so the table holds the
                // last value that was sent, keyed by model name.
                model.setLastUpdateTime(curTime);
                CloudDevice currentDevice = new CloudDevice();
                currentDevice.modelName = modelName;
                currentDevice.modelValue = modelJsonString;
                dao.insertCloudDevices(currentDevice);
            } else {
                Log.i(TAG, "No Object changed");
            }
        } else {
            // No comparison and no table write on this path; only the interval check limits
            // repeats.
            String modelJsonString = new Gson().toJson(currentModelJson);
            Log.i(TAG, "directly modelJsonString length is : " + modelJsonString.length());
            if (modelJsonString.length() > 3800) {
                return;
            }
            ModelManager.updateModel(curTime, modelJsonString);
            model.setLastUpdateTime(curTime);
        }
    }
}
