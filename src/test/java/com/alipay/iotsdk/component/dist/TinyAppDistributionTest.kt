package com.alipay.iotsdk.component.dist

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import com.alipay.android.iot.iotsdk.transport.schema.DistributionAppQuery
import com.alipay.android.iot.iotsdk.transport.schema.MiniProDistStateReport.MessageState
import com.alipay.android.iot.iotsdk.transport.schema.MiniProDistStateReport.MiniProDistMessageReport
import com.alipay.iot.api.appdistribution.ITinyAppHandleCallback
import com.alipay.iot.api.pojo.TinyAppInfo
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import com.alipay.iotsdk.component.dist.biz.delivery.tiny.TinyAppDistribution
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TinyAppDistributionTest {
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

        assertEquals(listOf(emptyList(), listOf("app-main", "app-a")), lists)
        assertEquals(setOf("1002"), sdk.network.publishedOf<MiniProDistMessageReport>()
            .filter { it.messageState == MessageState.SUCCESS }.map { it.taskId }.toSet())
    }
}
