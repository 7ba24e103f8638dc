package com.alipay.deviceid.apdid.collecttask;

import android.content.Context;

import com.alipay.deviceid.apdid.utils.EdgeResourceManager;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Periodic check of the edge resources: when the resource manager is on, the local resource
 * versions it finds are uploaded, one entry per app.
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class ResourceManagerTask extends CollectTask {

    public ResourceManagerTask(Context context, int frequency, int expireTime) {
        super(context, TaskType.RESOURCEMANAGER, frequency, expireTime);
    }

    @Override
    protected void doTask() {
        if (!EdgeResourceManager.isEnabled()) {
            Logger.d("ResourceManagerTask", "resource manager off");
            return;
        }
        JSONObject local = new JSONObject();
        EdgeResourceManager.checkResources(local);
        if (local.length() == 0) {
            return;
        }
        Map<String, String> data = new HashMap<String, String>();
        Iterator<String> apps = local.keys();
        while (apps.hasNext()) {
            String app = apps.next();
            data.put(app, local.optString(app));
        }
        uploadData(data);
    }
}
