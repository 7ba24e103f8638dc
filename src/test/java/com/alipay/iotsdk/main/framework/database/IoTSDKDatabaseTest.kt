package com.alipay.iotsdk.main.framework.database

import com.alipay.iotsdk.main.framework.IotSDKGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IoTSDKDatabaseTest {
    @Test
    fun storesAConfigAndAReceivedMessage() {
        IotSDKGlobal.setContext(RuntimeEnvironment.getApplication())
        val database = IotSDKGlobal.getInstance().database

        database.configDao().insertConfigs(Config().apply {
            keyName = "shop.printer"; keyValue = "{\"model\":\"TM-T88\"}"; expireTime = 3_600_000L; timeStamp = 1_700_000_000_000L
        })
        val config = database.configDao().loadConfigSync("shop.printer")
        assertEquals("{\"model\":\"TM-T88\"}", config.keyValue)
        assertEquals(3_600_000L, config.expireTime)
        assertTrue(("shop.printer" to 1_700_000_000_000L) in database.configDao().loadAllConfigKeySync().map { it.keyName to it.timeStamp })

        // the database is the process's: other tests may have stored messages in it too
        val before = database.messageDao().messageCount()
        database.messageDao().insertMessages(MessageReceived().apply { messageId = "msg-7"; time = 42L })
        database.messageDao().setAcked("msg-7", true, false, "E42", "rejected")
        val message = database.messageDao().queryMessage("msg-7")
        assertTrue(message.acked)
        assertFalse(message.success)
        assertEquals("E42" to "rejected", message.errCode to message.errMsg)
        assertEquals(before + 1, database.messageDao().messageCount())
    }
}
