/*
 * Contract for cloud_device rows matched by modelName: batch inserts, deletes and updates taking
 * varargs or lists, and a single-row lookup offered both as observable LiveData and as a blocking
 * call.
 */
package com.alipay.iotsdk.main.framework.database;

import androidx.lifecycle.LiveData;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-main-framework", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public interface CloudDeviceDao {
    void insertCloudDevices(CloudDevice... cloudDevices);

    void insertCloudDevices(List<CloudDevice> cloudDevices);

    void deleteCloudDevices(CloudDevice... cloudDevices);

    int updateCloudDevices(CloudDevice... cloudDevices);

    int updateCloudDevices(List<CloudDevice> cloudDevices);

    LiveData<CloudDevice> loadCloudDevice(String modelName);

    CloudDevice loadCloudDeviceSync(String modelName);
}
