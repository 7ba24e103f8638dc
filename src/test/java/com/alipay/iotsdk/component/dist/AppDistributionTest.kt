package com.alipay.iotsdk.component.dist

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import com.alipay.android.iot.iotsdk.transport.schema.AppInstallReport.AppInstallEventReport
import com.alipay.android.iot.iotsdk.transport.schema.AppInstallReport.AppInstallEventType
import com.alipay.android.iot.iotsdk.transport.schema.AppUninstallReport.AppUninstallEventReport
import com.alipay.android.iot.iotsdk.transport.schema.AppUninstallReport.AppUninstallEventType
import com.alipay.android.iot.iotsdk.transport.schema.DistributionAppQuery
import com.alipay.android.iot.iotsdk.transport.schema.MiniProDistStateReport.MessageState
import com.alipay.android.iot.iotsdk.transport.schema.MiniProDistStateReport.MiniProDistMessageReport
import com.alipay.iot.api.appdistribution.INativeAppHandleCallback
import com.alipay.iot.api.appdistribution.ITinyAppHandleCallback
import com.alipay.iot.api.pojo.DownloadResult
import com.alipay.iot.api.pojo.NativeAppInfo
import com.alipay.iot.api.pojo.TinyAppInfo
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import com.alipay.iotsdk.component.dist.biz.delivery.app.NativeAppDistribution
import com.alipay.iotsdk.component.dist.biz.delivery.tiny.TinyAppDistribution
import com.alipay.iotsdk.component.dist.biz.storage.AMCPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The distribution parsers: the server's reply to the app query becomes the app lists the hosts get. */
@RunWith(RobolectricTestRunner::class)
class AppDistributionTest {
    private fun tinyApp(appId: String, action: Int, taskId: String) =
        DistributionAppQuery.TinyApp.newBuilder().setAppId(appId).setAction(action).setTaskId(taskId).build()

    @Test
    fun turnsTheServersTinyAppsIntoTheHostsAppListWithTheMainAppFirst() {
        val sdk = SdkCloud.install()
        val app = RuntimeEnvironment.getApplication()
        // The launcher runs, so the hosts are told at once.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setProcesses(listOf(RunningAppProcessInfo().apply { processName = "com.alipay.iot.launcher" }))
        val distribution = TinyAppDistribution.getInstance().apply { init(app) }
        val lists = CopyOnWriteArrayList<List<String>>()
        val host = object : ITinyAppHandleCallback.Stub() {
            override fun onTinyAppUpdated(list: List<TinyAppInfo>) {
                lists += list.map { it.appId }
            }
        }
        distribution.registerTinyAppHandleCallback("host-1", ITinyAppHandleCallback.Stub.asInterface(SdkCloud.remote(host)))
        waitUntil { lists.isNotEmpty() }

        distribution.processTinyAppDistribution("app-main", "1002", listOf(
            tinyApp("app-a", 1, "1001"), tinyApp("app-main", 1, "1002"), tinyApp("app-a", 1, "1002"),
            tinyApp("app-gone", 1, "1001"), tinyApp("app-gone", -1, "1002")))

        assertEquals(listOf("app-main", "app-a"), lists.last())
        assertEquals(setOf("1002"), sdk.network.publishedOf<MiniProDistMessageReport>()
            .filter { it.messageState == MessageState.SUCCESS }.map { it.taskId }.toSet())
    }

    @Test
    fun turnsTheServersNativeAppsIntoTheHostsAppListAndReportsWhatNeedsNoWork() {
        val sdk = SdkCloud.install()
        val app = RuntimeEnvironment.getApplication()
        AMCPreference.getInstance(app)
        val distribution = NativeAppDistribution.getInstance().apply { initAppDeliveryEnv(app) }
        val lists = CopyOnWriteArrayList<List<NativeAppInfo>>()
        val host = object : INativeAppHandleCallback.Stub() {
            override fun onNativeAppUpdated(list: List<NativeAppInfo>) {
                lists += list
            }
            override fun onDownloadStateChanged(result: DownloadResult) {}
        }
        distribution.registerHandleCallback("host-1", INativeAppHandleCallback.Stub.asInterface(SdkCloud.remote(host)), false)

        // This app is on the device already; the other one is to go but was never installed.
        distribution.processNativeAppDistribution("app-pos", "2001", listOf(
            DistributionAppQuery.NativeApp.newBuilder().setAppid("app-pos").setTargetId(app.packageName).setVersion("1.0")
                .setAction(1).setAppName("POS").setFileSize(4096).setMsg("till").setTaskId("2001").build(),
            DistributionAppQuery.NativeApp.newBuilder().setAppid("app-gone").setTargetId("com.example.gone").setVersion("2.0")
                .setAction(-1).setAppName("Gone").setTaskId("2001").build()))
        distribution.dispatchNativeAppDistribution()
        waitUntil {
            lists.isNotEmpty() && sdk.network.publishedOf<AppInstallEventReport>().isNotEmpty()
                && sdk.network.publishedOf<AppUninstallEventReport>().isNotEmpty()
        }

        // An app never installed here keeps its entry: only a download of its own would be dropped with it.
        assertEquals(listOf(listOf(true, "app-pos", app.packageName, "POS", 4096L, "till"),
            listOf(false, "app-gone", "com.example.gone", "Gone", 0L, "")),
            lists.last().map { listOf(it.isMain, it.appId, it.packageName, it.appName, it.packageSize, it.appDescription) })
        val installed = sdk.network.publishedOf<AppInstallEventReport>().single()
        assertEquals(listOf("app-pos", AppInstallEventType.COMPLETED, 10), listOf(installed.appid, installed.ev, installed.code))
        val gone = sdk.network.publishedOf<AppUninstallEventReport>().single()
        assertEquals(listOf("app-gone", AppUninstallEventType.COMPLETED, 20), listOf(gone.appid, gone.ev, gone.code))

        // the installer's result for a package comes back as a broadcast
        app.sendBroadcast(android.content.Intent("com.alipay.iot.action.PACKAGE_STATE")
            .putExtra("packageName", "com.example.gone").putExtra("returnCode", 7))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(7, distribution.getAppExecuteResult("com.example.gone"))
    }
}
