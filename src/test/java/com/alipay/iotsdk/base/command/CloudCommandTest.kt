package com.alipay.iotsdk.base.command

import android.bluetooth.BluetoothAdapter
import com.alipay.android.iot.iotsdk.transport.MqttLibrary
import com.alipay.android.iot.iotsdk.transport.schema.InstructionDownPB.InstructionDownRequest
import com.alipay.android.iot.iotsdk.transport.schema.InstructionExecResultReportPB.InstructionExecResultReportRequest
import com.alipay.iotsdk.base.command.biz.SystemCommandService
import com.alipay.iotsdk.base.command.biz.shell.ShellCommandProcessor
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import com.alipay.iotsdk.main.network.biz.BioNetworkServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Commands the cloud sends on the exec_down topic, through the SDK's network service and the MQTT library. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MqttLibrary::class], instrumentedPackages = ["com.alipay.android.iot.iotsdk.transport.mqtt.jni"])
class CloudCommandTest {
    private fun resultOf(executionId: String): InstructionExecResultReportRequest {
        var result: InstructionExecResultReportRequest? = null
        waitUntil {
            result = MqttLibrary.published.filter { it.topicName == "%s/%s/instruction/exec_result_report" }
                .map { InstructionExecResultReportRequest.parseFrom(it.payload) }.firstOrNull { it.executionId == executionId }
            result != null
        }
        return result!!
    }

    @Test
    fun aCommandFromTheCloudRunsOnItsProcessorAndItsResultIsPublished() {
        val sdk = SdkCloud.install()
        // the lock processor's status reports go to the collection library, which can't be had either
        sdk.networkService = object : BioNetworkServiceImpl() {
            override fun getCollectionAPI() = sdk.network.collectionAPI
        }
        val bluetooth = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        Robolectric.buildService(SystemCommandService::class.java).create()

        MqttLibrary.cloudSends("command/exec_down", InstructionDownRequest.newBuilder().setExecutionId("cloud-1")
            .setBizType(ShellCommandProcessor.COMMAND_ID).setSign("sign-1").setDownTime(1000)
            .setInstructionContent("{\"instructionCode\":\"bluetooth\",\"args\":\"off\"}").build().toByteArray())

        val done = resultOf("cloud-1")
        assertEquals(listOf(3, "success", "sign-1"), listOf(done.execStatus, done.execResult, done.sign))
        assertFalse(bluetooth.isEnabled)

        // a biz_type that no processor has
        MqttLibrary.cloudSends("command/exec_down", InstructionDownRequest.newBuilder().setExecutionId("cloud-2")
            .setBizType(77).setSign("sign-2").build().toByteArray())
        val refused = resultOf("cloud-2")
        assertEquals(listOf(4, "unsupported command", "sign-2"), listOf(refused.execStatus, refused.execResult, refused.sign))
    }
}
