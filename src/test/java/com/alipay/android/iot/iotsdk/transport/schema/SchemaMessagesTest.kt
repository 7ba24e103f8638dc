package com.alipay.android.iot.iotsdk.transport.schema

import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigChangeNotify
import com.alipay.android.iot.iotsdk.transport.schema.ConfigChangeNotifyRequest.ConfigKey
import org.junit.Assert.assertEquals
import org.junit.Test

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
}
