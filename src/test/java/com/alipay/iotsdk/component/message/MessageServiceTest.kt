package com.alipay.iotsdk.component.message

import android.content.Intent
import com.alipay.android.iot.iotsdk.transport.MqttLibrary
import com.alipay.android.iot.iotsdk.transport.schema.ConnectionSucReport.ConnectionSucReportRequest
import com.alipay.android.iot.iotsdk.transport.schema.ConnectionSucReport.ReportType
import com.alipay.android.iot.iotsdk.transport.schema.MessageConsumeAck.MessageConsumeAckRequest
import com.alipay.android.iot.iotsdk.transport.schema.MessagePushRequest.MessageBody
import com.alipay.android.iot.iotsdk.transport.schema.MessagePushRequest.MessagePush
import com.alipay.iot.service.MessageService
import com.alipay.iot.service.message.IMessageComeCallback
import com.alipay.iot.service.message.IMessageInterface
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import com.alipay.iotsdk.component.message.api.MessageServiceAPI
import com.alipay.iotsdk.component.message.biz.MessageMetaInfo
import com.alipay.iotsdk.main.framework.IotSDKGlobal
import com.alipay.iotsdk.main.network.biz.BioNetworkServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MessageServiceTest {
    @Test
    fun storesAPushedMessageHandsItToItsSubscriberAndAcknowledgesIt() {
        val sdk = SdkCloud.install().load(MessageMetaInfo())
        val messages = sdk.getService(MessageServiceAPI::class.java)!!
        // Creating the component starts the message service; Android then creates it.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MessageService::class.java.name, started.component!!.className)
        val binder = Robolectric.buildService(MessageService::class.java, started).create().get().onBind(Intent())
        val client = IMessageInterface.Stub.asInterface(binder)
        val received = CopyOnWriteArrayList<String>()
        client.registerMessageNotification("shop.order", object : IMessageComeCallback.Stub() {
            override fun onMessageCome(messageId: String, topic: String, publishTime: Long, data: String) {
                received += "$messageId $topic $publishTime $data"
            }
        })
        waitUntil { sdk.network.subscriptions.containsKey("%s/%s/message/push") }

        sdk.network.push("%s/%s/message/push", MessagePush.newBuilder().addMsgBody(MessageBody.newBuilder()
            .setMsgId("m-1").setMsgRouteKey("shop.order").setMsgTimestamp(1000).setMsgContent("{\"order\":42}").build())
            .build())

        assertEquals(listOf("m-1 shop.order 1000 {\"order\":42}"), received)
        val dao = IotSDKGlobal.getInstance().database.messageDao()
        assertFalse(dao.queryMessage("m-1").acked)

        assertTrue(messages.reportMessageConsume("m-1", "shop.order", true, null, null))

        val row = dao.queryMessage("m-1")
        assertTrue(row.acked && row.success)
        val ack = sdk.network.publishedOf<MessageConsumeAckRequest>().single()
        assertEquals("m-1", ack.msgId)
        assertTrue(ack.success)
    }

    @Test
    @Config(shadows = [MqttLibrary::class], instrumentedPackages = ["com.alipay.android.iot.iotsdk.transport.mqtt.jni"])
    fun reportsTheConnectionOnceTheSdkIsOnline() {
        SdkCloud.install().networkService = BioNetworkServiceImpl()
        Robolectric.buildService(MessageService::class.java).create()

        val topic = "%s/%s/message/connectionsuc/report"
        waitUntil { MqttLibrary.published.any { it.topicName == topic } }
        val report = MqttLibrary.published.first { it.topicName == topic }
        assertTrue(report.payload.isNotEmpty())
        assertEquals(ReportType.CONNECTION_SUC, ConnectionSucReportRequest.parseFrom(report.payload).reportType)
    }
}
