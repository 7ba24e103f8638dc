package com.example.pd_balance

import com.norrilix.pd_weigh_plugin.UsbScale
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class WeightAnalysisTest {
    @Test
    fun frameRules() {
        fun analysis(frame: ByteArray) = WeightAnalysis.analysis(frame)
        assertEquals("1.250", analysis(UsbScale.frame("01.250")))
        assertEquals("-12.345", analysis(UsbScale.frame("12.345", sign = '-', end = 0x30)))
        assertEquals("数据错误-1", analysis(UsbScale.frame("01.250").copyOf(15)))
        assertEquals("数据错误-2", analysis(UsbScale.frame("01.250", header = 0x0103)))
        assertEquals("BCC校验错误", analysis(UsbScale.frame("01.250").also { it[12] = (it[12] + 1).toByte() }))
        assertEquals("重量不稳定", analysis(UsbScale.frame("01.250", status = 'U')))
        assertEquals("重量溢出，或开机没归零", analysis(UsbScale.frame("99.999", status = 'F')))
        assertEquals("重量溢出，或开机没归零", analysis(UsbScale.frame("01.250", end = 0x40)))
        assertEquals("数据错误-5", analysis(UsbScale.frame("01.250", sign = '+')))
        assertEquals("数据错误-9", analysis(UsbScale.frame("01.250", end = 0x50)))
        // the weight's text is the same where the decimal separator is a comma
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            assertEquals("1.250", analysis(UsbScale.frame("01.250")))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
