package com.alipay.android.iot.iotsdk.transport.schema

import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotify
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigKey
import com.google.protobuf.CodedOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream

class SchemaMessagesTest {
    @Test
    fun configChangeNotifyRoundTrips() {
        val sent = ConfigChangeNotify.newBuilder()
            .addConfigKey(ConfigKey.newBuilder().setKeyName("shop.printer").setTimeStamp(1_700_000_000_000L))
            .addConfigKey(ConfigKey.newBuilder().setKeyName("shop.scale").setTimeStamp(42L))
            .setExtInfo("{\"store\":\"s-1\"}")
            .build()

        val got = ConfigChangeNotify.parseFrom(sent.toByteArray())

        assertEquals(listOf("shop.printer", "shop.scale"), got.configKeyList.map { it.keyName })
        assertEquals(listOf(1_700_000_000_000L, 42L), got.configKeyList.map { it.timeStamp })
        assertEquals("{\"store\":\"s-1\"}", got.extInfo)
        assertEquals(sent, got)
    }

    @Test
    fun messagesOtherAreasSendAndReceiveRoundTrip() {
        val response = DistributionAppQuery.DistributionAppQueryResponse.newBuilder()
            .setCode(1000).setMainAppType(2).setMainAppId("pos-main").setBootConfig("{}")
            .addTinyApps(DistributionAppQuery.TinyApp.newBuilder().setAppId("2021").setAction(1).setTaskId("t-1").build())
            .addNativeApps(DistributionAppQuery.NativeApp.newBuilder().setAppid("a-9").setTargetId("cn.shop.menu")
                .setVersion("3.2.0").setAction(2).setAppAction("install").setFileSize(5_000_000_000L).setMd5("ab12").build())
            .addBaseInfos(DistributionAppQuery.BaseInfo.newBuilder().setKey("volume").setValue("7").build())
            .addBaseInfos(DistributionAppQuery.BaseInfo.newBuilder().setKey("brightness").setValue("60").build())
            .setNextSyncInterval(3600)
            .build()
        val gotResponse = DistributionAppQuery.DistributionAppQueryResponse.parseFrom(response.toByteArray())
        assertEquals(response, gotResponse)
        assertEquals(listOf("volume", "brightness"), gotResponse.baseInfosList.map { it.key })
        assertEquals(5_000_000_000L, gotResponse.getNativeApps(0).fileSize)
        assertEquals(3600, gotResponse.nextSyncInterval)

        val uninstall = AppUninstallReport.AppUninstallEventReport.newBuilder()
            .setEv(AppUninstallReport.AppUninstallEventType.COMPLETED).setTaskId("t-2").setAppid("a-9")
            .setTargetId("cn.shop.menu").setVersion("3.2.0").setCode(-3).setMsg("done").build()
        val gotUninstall = AppUninstallReport.AppUninstallEventReport.parseFrom(uninstall.toByteArray())
        assertEquals(AppUninstallReport.AppUninstallEventType.COMPLETED, gotUninstall.ev)
        assertEquals(-3, gotUninstall.code)

        val ack = MessageConsumeAck.MessageConsumeAckRequest.newBuilder()
            .setMsgId("m-1").setSuccess(true).setErrCode("").setErrMsg("").build()
        assertEquals(ack, MessageConsumeAck.MessageConsumeAckRequest.parseFrom(ack.toByteArray()))

        val schedule = ConnectionSucReport.ConnectionSucReportRequest.newBuilder()
            .setReportType(ConnectionSucReport.ReportType.SCHEDULE).build()
        assertEquals(ConnectionSucReport.ReportType.SCHEDULE,
            ConnectionSucReport.ConnectionSucReportRequest.parseFrom(schedule.toByteArray()).reportType)

        val check = OTACheckNotificationProto.OTACheckNotification.newBuilder().setDelay(30).setRandomRange(600).build()
        val gotCheck = OTACheckNotificationProto.OTACheckNotification.parseFrom(check.toByteArray())
        assertEquals(30 to 600, gotCheck.delay to gotCheck.randomRange)

        // an instruction whose fields the device doesn't know keeps them and writes them back unchanged
        val wire = ByteArrayOutputStream().also {
            val out = CodedOutputStream.newInstance(it)
            out.writeString(1, "reboot")
            out.writeInt64(4, 77L)
            out.flush()
        }.toByteArray()
        assertArrayEquals(wire, InstructionDownPB.InstructionDownRequest.parseFrom(wire).toByteArray())
        assertArrayEquals(wire, RemoteInstructionDownPB.RemoteInstructionDownRequest.parseFrom(wire).toByteArray())
    }
}
