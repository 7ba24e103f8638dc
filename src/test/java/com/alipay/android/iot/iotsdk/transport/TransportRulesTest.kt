package com.alipay.android.iot.iotsdk.transport

import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadCallback
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadFactory
import com.alipay.android.iot.iotsdk.transport.dtn.download.api.IoTDownloadRequest
import com.alipay.android.iot.iotsdk.transport.dtn.download.biz.IoTDownloadServiceImpl
import com.alipay.android.iot.iotsdk.transport.dtn.download.jni.DtnDownloadNativeJniCallbacks
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadCallback
import com.alipay.android.iot.iotsdk.transport.dtn.upload.api.IoTUploadFactory
import com.alipay.android.iot.iotsdk.transport.dtn.upload.biz.IoTUploadServiceImpl
import com.alipay.android.iot.iotsdk.transport.dtn.upload.jni.DtnUploadNativeJniCallbacks
import com.alipay.android.iot.iotsdk.transport.mqtt.CommandMqttSubAndPublisher
import com.alipay.android.iot.iotsdk.transport.mqtt.ConfigChangeNotifyCallback
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttMessageCallback
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfo
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttPublishInfoBuilder
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttReceivedMessageInfo
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttServiceFactory
import com.alipay.android.iot.iotsdk.transport.mqtt.api.MqttSubscribeInfo
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttArrivedMessageModel
import com.alipay.android.iot.iotsdk.transport.mqtt.jni.MqttNativeJniCallbacks
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcServiceFactory
import com.alipay.android.iot.iotsdk.transport.rrpc.biz.RRpcInvokeContextImpl
import com.alipay.android.iot.iotsdk.transport.rrpc.jni.RRpcNativeJni
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotify
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigKey
import com.alipay.android.iot.iotsdk.transport.schema.InstructionMqttPB.InstructionUpData
import com.alipay.android.iot.iotsdk.transport.schema.OTACheckNotificationProto.OTACheckNotification
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.mobile.framework.service.annotation.OperationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The transport's Java side, driven the way the network library drives it: the library itself is
 * absent here, so its upcalls are made directly.
 */
@RunWith(RobolectricTestRunner::class)
class TransportRulesTest {
    private fun <T> LinkedBlockingQueue<T>.next(): T = poll(5, TimeUnit.SECONDS) ?: throw AssertionError("nothing arrived")

    /** The library takes each subscription; a subscription it refuses or fails is not kept. */
    @Test
    @Config(shadows = [MqttLibrary::class], instrumentedPackages = ["com.alipay.android.iot.iotsdk.transport.mqtt.jni"])
    fun subscribedCallbackGetsTheMessageTheNativeSideHandsUp() {
        val received = LinkedBlockingQueue<MqttReceivedMessageInfo<ConfigChangeNotify>>()
        MqttServiceFactory.getInstance().subscribe(MqttSubscribeInfo("%s/%s/config/change/notify", 1, object : ConfigChangeNotifyCallback() {
            override fun onReceivedessage(msgInfo: MqttReceivedMessageInfo<ConfigChangeNotify>) {
                received.add(msgInfo)
            }
        }).apply { isPatternTopic = true })
        val notify = ConfigChangeNotify.newBuilder().addConfigKey(ConfigKey.newBuilder().setKeyName("shop.menu")).build()

        MqttNativeJniCallbacks.onMessageArrived(MqttArrivedMessageModel().apply {
            topicName = "pk-1/dev-7/config/change/notify"
            payload = notify.toByteArray()
            qos = 1
            msgid = 12
            headersStrings = arrayOf("sofa-group-name", "g1")
        })

        val got = received.next()
        assertEquals(notify, got.message)
        assertEquals(listOf(1, 12, "g1"), listOf(got.qos, got.msgid, got.getHeader("sofa-group-name")))

        // a topic nobody subscribed to reaches no callback, and other subscriptions are typed on their own
        val otaChecks = LinkedBlockingQueue<OTACheckNotification>()
        MqttServiceFactory.getInstance().subscribe(MqttSubscribeInfo("%s/%s/ota/check", 0, object : MqttMessageCallback<OTACheckNotification> {
            override fun onReceivedessage(msgInfo: MqttReceivedMessageInfo<OTACheckNotification>) {
                otaChecks.add(msgInfo.message)
            }
        }).apply { isPatternTopic = true })
        MqttNativeJniCallbacks.onMessageArrived(MqttArrivedMessageModel().apply {
            topicName = "pk-1/dev-7/shop/unknown"
            payload = notify.toByteArray()
        })
        MqttNativeJniCallbacks.onMessageArrived(MqttArrivedMessageModel().apply {
            topicName = "pk-1/dev-7/ota/check"
            payload = OTACheckNotification.newBuilder().setDelay(30).build().toByteArray()
        })
        assertEquals(30, otaChecks.next().delay)
        assertNull(received.poll(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun publishSendsTheBuildersPayloadAndQos() {
        val sdk = SdkCloud.install()
        val data = InstructionUpData.newBuilder().setExecutionId("e-5").setExecuteStep(2).setCommandResult("ok").build()
        val builder = MqttPublishInfoBuilder<InstructionUpData>()
        builder.payload = data
        builder.qos = 1

        CommandMqttSubAndPublisher.getInstance().publishInstructionUp(builder)

        val info = sdk.network.publishedOf<MqttPublishInfo>().single()
        assertEquals("%s/%s/instruction_up", info.topic)
        assertTrue(info.isPatternTopic)
        assertEquals(1, info.qos)
        assertEquals(data, InstructionUpData.parseFrom(info.payload))
    }

    @Test
    fun downloadAndUploadCallbacksReportProgress() {
        val download = IoTDownloadFactory.getInstance() as IoTDownloadServiceImpl
        val events = LinkedBlockingQueue<String>()
        val callback = object : IoTDownloadCallback {
            override fun onProgressUpdate(taskId: Int, wholeSize: Long, downloaded: Long, progress: Int) {
                events.add("progress $taskId $downloaded/$wholeSize $progress%")
            }

            override fun onSuccess(taskId: Int, datalen: Long, path: String?) {
                events.add("done $taskId $datalen $path")
            }

            override fun onFailed(taskId: Int, errcode: Int, errmsg: String?) {
                events.add("failed $taskId $errcode $errmsg")
            }

            override fun onHeader(taskId: Int, httpStatus: Int, headers: Map<String, String>?) {
            }
        }
        // without the network library the task is refused
        assertEquals(-1, download.addTask(IoTDownloadRequest("https://cdn.example/menu.apk", "/tmp/menu.apk").apply { downloadCallback = callback }))

        // a task the library accepted under id 7 reports through its upcalls
        download.getCallBackMap()[7] = callback
        DtnDownloadNativeJniCallbacks.onProgressUpdate(7, 512, 2048, 25)
        DtnDownloadNativeJniCallbacks.onComplete(7, 2048, "/tmp/menu.apk", 0, "")
        assertEquals("progress 7 512/2048 25%", events.next())
        assertEquals("done 7 2048 /tmp/menu.apk", events.next())

        val upload = IoTUploadFactory.getUploadService() as IoTUploadServiceImpl
        upload.getUploadCallbackMap()[9] = object : IoTUploadCallback {
            override fun onProgressUpdate(taskid: Int, wholeSize: Long, percent: Int) {
                events.add("up $taskid $wholeSize $percent%")
            }

            override fun onFailed(taskid: Int, errCode: Int, errMsg: String?) {
                events.add("up failed $taskid $errCode $errMsg")
            }

            override fun onSuccess(taskid: Int, fileId: String?) {
                events.add("up done $taskid $fileId")
            }
        }
        DtnUploadNativeJniCallbacks.onProgressUpdate(9, 4096, 50)
        DtnUploadNativeJniCallbacks.onComplete(9, 3, "timeout", "")
        assertEquals("up 9 4096 50%", events.next())
        assertEquals("up failed 9 3 timeout", events.next())
    }

    interface MenuService {
        @OperationType("shop.menu.version")
        fun version(request: OTACheckNotification): OTACheckNotification
    }

    @Test
    fun remoteCallHandedUpRunsTheRegisteredService() {
        val service = object : MenuService {
            override fun version(request: OTACheckNotification): OTACheckNotification {
                RRpcServiceFactory.getInstance().getRRpcInvokeContext().addResponseHeader("served-by", "menu")
                return OTACheckNotification.newBuilder().setDelay(request.delay * 2).build()
            }
        }
        // the hand-over to the absent network library fails; the registration on the Java side stays
        runCatching { RRpcServiceFactory.getInstance().registerAll(service) }

        val result = RRpcNativeJni.onInvoke("shop.menu.version",
            OTACheckNotification.newBuilder().setDelay(21).build().toByteArray(), arrayOf("trace", "t-1"))
        assertEquals(RRpcNativeJni.RESULT_SUCCESS, result.resultCode)
        assertEquals(42, OTACheckNotification.parseFrom(result.body).delay)
        assertEquals(listOf("served-by", "menu"), result.headersStrings.toList())
        assertTrue(RRpcInvokeContextImpl().getRequestHeaders().isEmpty())

        assertEquals(3000, RRpcNativeJni.onInvoke("shop.menu.unknown", ByteArray(0), null).resultCode)
        assertEquals(3002, RRpcNativeJni.onInvoke("shop.menu.version", byteArrayOf(0x0a, 0x05), null).resultCode)
    }
}
