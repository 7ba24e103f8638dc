package cn.norrilix.tea_printer_plugin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import cn.norrilix.pos.Dart
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The jobs on the Windows print service (models 4 and 5), played by [PcService]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeaPrinterPluginTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        PcService.start().requests.clear()
        dart = Dart().start()
    }

    private fun call(method: String, args: Map<String, Any?>? = null) =
        dart.call("tea_printer_method", method, args?.let { HashMap(it) })

    /** Makes the call as Dart does, checks the immediate 0, and waits for the status it ends with. */
    private fun print(method: String, args: Map<String, Any?>, ip: String = "127.0.0.1"): String {
        assertEquals(0, call(method, args + ("ip" to ip)).value)
        assertTrue(dart.idleUntil(20000) { statuses().isNotEmpty() })
        return statuses()[0]
    }

    private fun statuses() = dart.sent("tea_printer_message").map { it as String }.filter { !it.startsWith("log,") }

    private fun body(path: String): JsonObject =
        JsonParser.parseString(PcService.requests.single { it.path == path }.body).asJsonObject

    private fun image(base64: String): Bitmap =
        Base64.decode(base64, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    private fun json(value: Any) = Gson().toJson(value)

    @Test
    fun testing() {
        assertEquals(true, call("testing").value)
    }

    @Test
    fun printLabelsSendsJpegsToTheLabelEndpoint() {
        val labels = json(listOf(TestLabels.product(), TestLabels.product("code" to "A013")))
        assertEquals("200,127.0.0.1,打印完成 ", print("printLabels", mapOf("model" to "4", "labels" to labels)))
        val body = body("/label")
        assertEquals("A012", body["pickup_code"].asString)
        assertEquals(1, body["base64"].asInt)
        val pictures = body["pics_data"].asJsonArray.map { image(it.asString) }
        assertEquals(listOf(320 to 240, 320 to 240), pictures.map { it.width to it.height })

        // a takeout batch goes to its own endpoint
        dart.messages.clear()
        print("printLabels", mapOf("model" to "4", "labels" to json(listOf(TestLabels.product("type" to "外卖")))))
        assertEquals(1, body("/takeout_label")["pics_data"].asJsonArray.size())
    }

    @Test
    fun printExpirySendsTheExpiryBatch() {
        val expiry = mapOf("stockPrintName" to "Milk", "printTimeName" to "Made", "printTime" to "05-01 10:00",
            "expiryTimeName" to "Use by", "expiryTime" to "05-02 10:00", "storageWay" to "Fridge",
            "isBigLabel" to true, "isRePrint" to false, "barcode" to "6901234")
        assertEquals("200,127.0.0.1,打印完成 ", print("printExpiry", mapOf("model" to "4", "expiryList" to json(listOf(expiry)))))
        val body = body("/label")
        assertEquals("expiry", body["pickup_code"].asString)
        val picture = image(body["pics_data"].asJsonArray[0].asString)
        assertEquals(320 to 400, picture.width to picture.height)
    }

    @Test
    fun printReceiptsSendsTheReceiptAndOpensTheDrawer() {
        val receipt = TestReceipts.receipt("openCashRegister" to 1)
        assertEquals("200,127.0.0.1,打印完成 ", print("printReceipts", mapOf("model" to "5", "receipt" to json(receipt))))
        val body = body("/receipt")
        assertEquals("A012", body["pickup_code"].asString)
        assertEquals(576, image(body["pic_data"].asString).width)
        assertTrue(dart.idleUntil(5000) { PcService.requests.any { it.path == "/opendrawer" } })
    }

    @Test
    fun printRefundReceipts() {
        val refund = mapOf("storeName" to "Store 1", "orderFetchNumber" to "A012", "bookType" to 1, "orderType" to 1,
            "channel" to 9, "refundTime" to "2024-05-01 11:00", "refundTotalAmount" to 18.0, "actualRefundAmount" to 18.0,
            "items" to listOf(mapOf("name" to "Jasmine Tea", "count" to 1, "price" to 18.0, "requirements" to listOf("less ice"),
                "isGroupItem" to false, "isExclude" to false)))
        assertEquals("200,127.0.0.1,打印完成 ", print("printRefundReceipts", mapOf("model" to "5", "receipt" to json(refund))))
        assertReceiptImage("other")
    }

    @Test
    fun printDailyReport() {
        val report = listOf(
            mapOf("title" to "Sales", "data" to listOf(mapOf("value" to listOf("Orders", "12"), "fontBold" to true),
                mapOf("value" to listOf("Tea", "3", "54.00"), "fontBold" to false))),
            mapOf<String, Any>())
        // the model may come as a number here
        val args = mapOf("model" to 5, "report" to json(report), "isGTC" to false)
        assertEquals("200,127.0.0.1,打印完成 ", print("printDailyReport", args))
        assertReceiptImage("other")
    }

    @Test
    fun printHandoverSheet() {
        val sheet = mapOf("storeName" to "Store 1", "printTime" to "2024-05-01 22:00", "shiftOverTime" to "22:00",
            "userName" to "Lee", "cashBoxAmount" to "100.00", "saleAmount" to "980.00", "saleAmountTitle" to "Sales",
            "diffAmount" to "0.00", "remarks" to "-")
        assertEquals("200,127.0.0.1,打印完成 ", print("printHandoverSheet", mapOf("model" to "5", "sheet" to json(sheet))))
        assertReceiptImage("other")
    }

    private fun assertReceiptImage(code: String) {
        val body = body("/receipt")
        assertEquals(code, body["pickup_code"].asString)
        assertEquals(576, image(body["pic_data"].asString).width)
    }

    @Test
    fun openCashRegister() {
        assertEquals("200,127.0.0.1,打印完成 ", print("openCashRegister", mapOf("model" to "5")))
        assertEquals(listOf("/opendrawer"), PcService.requests.map { it.path })
    }

    @Test
    fun aServiceThatCannotBeReachedIsAConnectionFailure() {
        // nothing listens on 127.0.0.2:9102
        assertEquals("1,127.0.0.2,打印机连接失败 ", print("openCashRegister", mapOf("model" to "5"), ip = "127.0.0.2"))
    }

    @Test
    fun initIntlLocalReplacesTheStatusTexts() {
        val texts = Gson().toJsonTree(cn.norrilix.tea_printer_plugin.model.data.IntlLocal.data).asJsonObject
        val english = texts.deepCopy().apply { addProperty("jobFinished", "Printed") }
        try {
            assertEquals(0, call("initIntlLocal", mapOf("data" to english.toString())).value)
            assertEquals("200,127.0.0.1,Printed ", print("openCashRegister", mapOf("model" to "5")))
        } finally {
            call("initIntlLocal", mapOf("data" to texts.toString()))
        }
    }
}
