package com.alipay.iotsdk.component.fota

import com.alipay.android.iot.iotsdk.transport.schema.OTAUpgradeNotificationV3Proto.OTAUpgradeNotificationV3
import com.alipay.android.iot.iotsdk.transport.schema.OTAUpgradeNotificationV3Proto.OtaInfo
import com.alipay.iot.api.fota.IFOTAUpdateInfoListener
import com.alipay.iot.api.pojo.DownloadResult
import com.alipay.iot.api.pojo.FotaUpdateInfo
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import com.alipay.iotsdk.component.fota.api.bean.UpdateInfo
import com.alipay.iotsdk.component.fota.biz.manager.IoTOTAManager
import com.alipay.iotsdk.component.fota.biz.manager.IoTSotaManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class FotaUpdateTest {
    @Test
    fun turnsAnUpgradeNoticeIntoUpdateInfosForTheRegisteredApp() {
        val sdk = SdkCloud.install()
        val app = RuntimeEnvironment.getApplication()
        val downloadDir = app.filesDir.path
        ShadowStatFs.registerStats(downloadDir, 100, 100, 100)
        val sota = IoTOTAManager.getInstance(app, IoTOTAManager.OtaType.SOTA) as IoTSotaManager
        sota.initialize(app)
        val handed = CopyOnWriteArrayList<UpdateInfo>()
        val announced = CopyOnWriteArrayList<FotaUpdateInfo>()
        val listener = object : IFOTAUpdateInfoListener.Stub() {
            override fun onFotaUpdateInfoTrigger(infos: List<FotaUpdateInfo>) {
                announced += infos
            }
            override fun onOtaUpdateChanged(info: FotaUpdateInfo) {}
            override fun onDownloadStateChanged(result: DownloadResult) {}
        }
        sota.registerOtaProcessNotification(app.packageName, IFOTAUpdateInfoListener.Stub.asInterface(SdkCloud.remote(listener)))
        // The app handles its updates and wants to be told before anything is downloaded.
        assertEquals(0, sota.registerApp("app-7", app.packageName, "1.0.0", "", downloadDir, true) { handed += it })
        sota.setOtaNotifyUpdate(app.packageName, true)

        sdk.network.push("%s/%s/dm/ota/down/upgradeV3", OTAUpgradeNotificationV3.newBuilder()
            .setFlowId("flow-1").setTimestamp("1700000000000")
            .addOtaInfo(OtaInfo.newBuilder().setTaskId("task-1").setTargetId(app.packageName).setVersion("1.1.0")
                .setOtaInfoType("APP").setDownloadUrl("http://localhost/app-1.1.0.apk").setPackageSize(2048).setPerformMode(1))
            .addOtaInfo(OtaInfo.newBuilder().setTaskId("task-2").setTargetId(app.packageName).setVersion("0.9.0")
                .setOtaInfoType("APP").setDownloadUrl("http://localhost/app-0.9.0.apk").setPackageSize(2048))
            .addOtaInfo(OtaInfo.newBuilder().setTaskId("task-3").setTargetId("com.example.unregistered").setVersion("2.0.0")
                .setOtaInfoType("APP").setDownloadUrl("http://localhost/other.apk").setPackageSize(2048))
            .build())
        waitUntil { announced.isNotEmpty() && handed.isNotEmpty() }

        val info = announced.single()
        assertEquals(listOf("task-1", "app-7", app.packageName, "1.1.0", 1, "APP", 2048L),
            listOf(info.taskId, info.appId, info.packageName, info.version, info.performMode, info.otaInfoType, info.size))
        val update = handed.single()
        assertEquals(listOf("task-1", "1.1.0", "1.0.0", "http://localhost/app-1.1.0.apk"),
            listOf(update.taskId, update.version, update.oldVersion, update.downloadUrl))
    }
}
