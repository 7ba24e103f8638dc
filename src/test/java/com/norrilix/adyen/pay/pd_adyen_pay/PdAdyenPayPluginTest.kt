package com.norrilix.adyen.pay.pd_adyen_pay

import cn.norrilix.pos.Dart
import com.adyen.terminal.standin.PaymentTerminal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdAdyenPayPluginTest {
    private lateinit var dart: Dart
    private lateinit var terminal: PaymentTerminal
    private val ids = mapOf("saleID" to "POS1", "serviceID" to "S2", "POIID" to "standin-000000001")
    private val origin = ids + mapOf("originSaleID" to "POS1", "originServiceID" to "S1")

    @Before
    fun start() {
        terminal = Terminal.start {}
        dart = Dart().start()
        assertEquals(true, call("setAdyenConfig", Terminal.config()).value)
    }

    @After
    fun stop() = terminal.stop()

    private fun call(method: String, args: Map<String, Any>) = dart.call("pd_adyen_pay", method, HashMap(args))

    /** The terminal's answer as Dart gets it, checked to carry the request's header back as a response. */
    private fun response(method: String, args: Map<String, Any>, category: String): JSONObject {
        val response = JSONObject(call(method, args).value as String).getJSONObject("SaleToPOIResponse")
        val header = response.getJSONObject("messageHeader")
        assertEquals("$category RESPONSE POS1 S2 standin-000000001", listOf("messageCategory", "messageType", "saleID",
            "serviceID", "poiid").joinToString(" ") { header.getString(it) })
        return response
    }

    private fun JSONObject.at(path: String): Any = path.split('.').dropLast(1).fold(this) { o, key -> o.getJSONObject(key) }
        .get(path.substringAfterLast('.'))

    @Test
    fun payment() {
        val payment = response("adyenPaymentRequest", ids + mapOf("transactionID" to "T1", "currency" to "EUR",
            "amount" to 12.5), "PAYMENT").getJSONObject("paymentResponse")
        assertEquals("SUCCESS", payment.at("response.result"))
        assertEquals("T1", payment.at("saleData.saleTransactionID.transactionID"))
        assertEquals("EUR 12.5", "${payment.at("paymentResult.amountsResp.currency")} ${payment.at("paymentResult.amountsResp.authorizedAmount")}")
    }

    @Test
    fun refund() {
        val reversal = response("adyenRefundRequest", ids + mapOf("transactionID" to "T1"), "REVERSAL")
        assertEquals("SUCCESS", reversal.at("reversalResponse.response.result"))
        assertEquals("T1", reversal.at("reversalResponse.poiData.poiTransactionID.transactionID"))
    }

    @Test
    fun transactionStatus() {
        val status = response("adyenTransactionStatusRequest", origin, "TRANSACTION_STATUS").getJSONObject("transactionStatusResponse")
        assertEquals("SUCCESS", status.at("response.result"))
        assertEquals("PAYMENT POS1 S1", listOf("messageCategory", "saleID", "serviceID").joinToString(" ") { status.at("messageReference.$it").toString() })
    }

    @Test
    fun abort() {
        // the terminal answers a successful abort with no body
        assertEquals("success \"{}\"", call("adyenAbortRequest", origin).toString())
    }

    @Test
    fun diagnosis() {
        assertEquals("SUCCESS", response("adyenDiagnosisRequest", ids, "DIAGNOSIS").at("diagnosisResponse.response.result"))
    }

    @Test
    fun wrongPassphraseOrNoTerminalAnswersAnError() {
        call("setAdyenConfig", Terminal.config(passphrase = "wrong"))
        assertEquals("error  HTTP Exception", call("adyenDiagnosisRequest", ids).toString())
        call("setAdyenConfig", Terminal.config() + mapOf("adyenIpAddress" to "127.0.0.2"))
        val reply = call("adyenDiagnosisRequest", ids).toString()
        assertTrue(reply, reply.startsWith("error ") && "127.0.0.2" in reply)
    }

    @Test
    fun isReleaseSwitchesToTheLiveRootAndBack() {
        // the stand-in's certificate is under the test root only
        call("setAdyenConfig", Terminal.config(isRelease = true))
        val reply = call("adyenDiagnosisRequest", ids).toString()
        assertTrue(reply, reply.startsWith("error ") && "certification path" in reply)
        call("setAdyenConfig", Terminal.config())
        response("adyenDiagnosisRequest", ids, "DIAGNOSIS")
    }
}
