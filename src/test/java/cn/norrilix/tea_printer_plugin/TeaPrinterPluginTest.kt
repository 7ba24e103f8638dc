package cn.norrilix.tea_printer_plugin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import cn.norrilix.pos.Dart
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel
import cn.norrilix.tea_printer_plugin.model.interfaces.LabelView
import cn.norrilix.tea_printer_plugin.template.GTCInUseImpl
import cn.norrilix.tea_printer_plugin.template.NayukiInUseImpl
import cn.norrilix.tea_printer_plugin.template.Saas40x60Impl
import cn.norrilix.tea_printer_plugin.template.SaasInUseImpl
import cn.norrilix.tea_printer_plugin.template.legacy.LabelViewImplOne
import cn.norrilix.tea_printer_plugin.template.legacy.LegacyNewImpl
import cn.norrilix.tea_printer_plugin.template.legacy.LegacyOldImpl
import cn.norrilix.tea_printer_plugin.template.legacy.NayukiNewImpl
import cn.norrilix.tea_printer_plugin.tools.GsonHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The jobs on the Windows print service (models 4 and 5), played by [PcService]. */
@RunWith(RobolectricTestRunner::class)
class TeaPrinterPluginTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        PcService.start().requests.clear()
        dart = Dart().start()
    }

    private fun call(method: String, args: Map<String, Any?>? = null) =
        dart.call("tea_printer_method", method, args?.let { HashMap(it) })

    private fun body(path: String): JsonObject =
        JsonParser.parseString(PcService.requests.single { it.path == path }.body).asJsonObject

    private fun image(base64: String): Bitmap =
        Base64.decode(base64, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    fun testing() {
        assertEquals(true, call("testing").value)
        // a method the plugin does not know is answered as such
        assertEquals("notImplemented", call("noSuchMethod").toString())
    }

    @Test
    fun printLabelsSendsJpegsToTheLabelEndpoint() {
        val labels = json(listOf(TestLabels.product(), TestLabels.product("code" to "A013")))
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printLabels", mapOf("model" to "4", "labels" to labels)))
        val body = body("/label")
        assertEquals("A012", body["pickup_code"].asString)
        assertEquals(1, body["base64"].asInt)
        val pictures = body["pics_data"].asJsonArray.map { image(it.asString) }
        assertEquals(listOf(320 to 240, 320 to 240), pictures.map { it.width to it.height })

        // a takeout batch goes to its own endpoint
        dart.print("printLabels", mapOf("model" to "4", "labels" to json(listOf(TestLabels.product("type" to "外卖")))))
        assertEquals(1, body("/takeout_label")["pics_data"].asJsonArray.size())
    }

    @Test
    fun assetAndTestingLabelsGoToTheLabelEndpoint() {
        val assets = json(listOf(TestLabels.asset))
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printAssetLabels", mapOf("model" to "4", "assetLabels" to assets)))
        assertEquals("", body("/label")["pickup_code"].asString)
        PcService.requests.clear()
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printTestingLabel", mapOf("model" to "4", "string" to "https://example.com/t")))
        assertEquals(1, body("/label")["pics_data"].asJsonArray.size())
    }

    @Test
    fun printExpirySendsTheExpiryBatch() {
        val expiry = json(listOf(TestLabels.expiry))
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printExpiry", mapOf("model" to "4", "expiryList" to expiry)))
        val body = body("/label")
        assertEquals("expiry", body["pickup_code"].asString)
        val picture = image(body["pics_data"].asJsonArray[0].asString)
        assertEquals(320 to 400, picture.width to picture.height)
    }

    @Test
    fun printReceiptsSendsTheReceiptAndOpensTheDrawer() {
        val receipt = TestReceipts.receipt("openCashRegister" to 1)
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printReceipts", mapOf("model" to "5", "receipt" to json(receipt))))
        val body = body("/receipt")
        assertEquals("A012", body["pickup_code"].asString)
        assertEquals(576, image(body["pic_data"].asString).width)
        assertTrue(dart.idleUntil(5000) { PcService.requests.any { it.path == "/opendrawer" } })
    }

    @Test
    fun printRefundReceipts() {
        val refund = json(TestReceipts.refund)
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printRefundReceipts", mapOf("model" to "5", "receipt" to refund)))
        assertReceiptImage("other")
    }

    @Test
    fun printDailyReport() {
        // the model may come as a number here
        val args = mapOf("model" to 5, "report" to json(TestReceipts.dailyReport), "isGTC" to false)
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printDailyReport", args))
        assertReceiptImage("other")
    }

    @Test
    fun printHandoverSheet() {
        val sheet = json(TestReceipts.handoverSheet)
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("printHandoverSheet", mapOf("model" to "5", "sheet" to sheet)))
        assertReceiptImage("other")
    }

    private fun assertReceiptImage(code: String) {
        val body = body("/receipt")
        assertEquals(code, body["pickup_code"].asString)
        assertEquals(576, image(body["pic_data"].asString).width)
    }

    @Test
    fun openCashRegister() {
        assertEquals("200,127.0.0.1,打印完成 ", dart.print("openCashRegister", mapOf("model" to "5")))
        assertEquals(listOf("/opendrawer"), PcService.requests.map { it.path })
    }

    @Test
    fun aServiceThatCannotBeReachedIsAConnectionFailure() {
        // nothing listens on 127.0.0.2:9102
        assertEquals("1,127.0.0.2,打印机连接失败 ", dart.print("openCashRegister", mapOf("model" to "5"), ip = "127.0.0.2"))
    }

    @Test
    fun initIntlLocalReplacesTheStatusTexts() {
        val texts = Gson().toJsonTree(cn.norrilix.tea_printer_plugin.model.data.IntlLocal.data).asJsonObject
        val english = texts.deepCopy().apply { addProperty("jobFinished", "Printed") }
        try {
            assertEquals(0, call("initIntlLocal", mapOf("data" to english.toString())).value)
            assertEquals("200,127.0.0.1,Printed ", dart.print("openCashRegister", mapOf("model" to "5")))
        } finally {
            call("initIntlLocal", mapOf("data" to texts.toString()))
        }
    }

    @Test
    fun productLabelTemplateChoice() {
        val nayuki = 26000252
        // fields of the label -> the template that draws it, and the bitmap's size
        val cases = listOf<Triple<Map<String, Any?>, (ProductLabel) -> LabelView, Pair<Int, Int>>>(
            Triple(mapOf(), { LegacyOldImpl(dart.activity, it) }, 320 to 240),
            Triple(mapOf("isBigLabel" to true), { LegacyNewImpl(dart.activity, it) }, 320 to 400),
            // a Nayuki brand, SaaS or GTC label picks by template id, then by paper size
            Triple(mapOf("brandId" to nayuki, "templateId" to 1, "paperSize" to "45*70", "templateData" to
                json(mapOf("imageUrl" to "https://example.com/bg.png", "from" to "Ann", "to" to "Bo", "content" to "Hi"))),
                { LabelViewImplOne(dart.activity, it) }, 360 to 560),
            Triple(mapOf("brandId" to nayuki, "paperSize" to "45*70"), { NayukiInUseImpl(dart.activity, it) }, 360 to 560),
            Triple(mapOf("isSaas" to true, "isGTC" to true, "paperSize" to "40*70"), { SaasInUseImpl(dart.activity, it) }, 320 to 560),
            Triple(mapOf("isGTC" to true, "paperSize" to "45*70"), { GTCInUseImpl(dart.activity, it) }, 360 to 560),
            Triple(mapOf("isSaas" to true, "paperSize" to "40*60"), { Saas40x60Impl(dart.activity, it) }, 320 to 480),
            Triple(mapOf("brandId" to nayuki, "paperSize" to "40*60"), { NayukiNewImpl(dart.activity, it) }, 320 to 480),
            Triple(mapOf("brandId" to nayuki, "paperSize" to "45*60"), { NayukiNewImpl(dart.activity, it) }, 360 to 480),
            // big-portion requirements with no closing bracket are printed, none of them bold
            Triple(mapOf("brandId" to nayuki, "paperSize" to "45*60", "requirementsBig" to "double shot "),
                { NayukiNewImpl(dart.activity, it) }, 360 to 480),
        )
        for ((fields, template, size) in cases) {
            val label = GsonHolder.gson.fromJson(json(TestLabels.product(*fields.toList().toTypedArray())), ProductLabel::class.java)
            val printed = label.toBitmap(dart.activity)
            assertEquals("$fields", size, printed.width to printed.height)
            assertTrue("$fields", printed.sameAs(draw(template(label).toView(), size)))
        }
    }

    private fun draw(view: View, size: Pair<Int, Int>): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(size.first, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(size.second, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, size.first, size.second)
        return Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
