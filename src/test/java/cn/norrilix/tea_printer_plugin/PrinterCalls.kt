package cn.norrilix.tea_printer_plugin

import cn.norrilix.pos.Dart
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** The statuses the printers sent on tea_printer_message (log lines left out). */
fun Dart.printerStatuses() = sent("tea_printer_message").map { it as String }.filter { !it.startsWith("log,") }

/** Makes a print call as Dart does, checks its immediate 0, and waits (timers running) for the status it ends with. */
fun Dart.print(method: String, args: Map<String, Any?>, ip: String = "127.0.0.1"): String {
    messages.clear()
    assertEquals(0, call("tea_printer_method", method, HashMap(args + ("ip" to ip))).value)
    assertTrue(idleUntil(30000) { printerStatuses().isNotEmpty() })
    return printerStatuses()[0]
}

/** Data as JSON, as Dart sends it. */
fun json(value: Any): String = Gson().toJson(value)

/** Label and receipt data as Dart sends them (before they are turned into JSON). */
object TestLabels {
    fun product(vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf(
        "name" to "Jasmine Tea", "requirements" to "less ice", "index" to 1, "itemCount" to 2, "code" to "A012",
        "storeName" to "Store 1", "time" to "2024-05-01 10:00", "hint" to "drink soon", "type" to "dine-in",
        "eanCode" to "1234567", "isBigLabel" to false, "brandId" to 1, "qrCode" to "https://example.com/q/A012",
    ) + fields

    val expiry = mapOf("stockPrintName" to "Milk", "printTimeName" to "Made", "printTime" to "05-01 10:00",
        "expiryTimeName" to "Use by", "expiryTime" to "05-02 10:00", "storageWay" to "Fridge",
        "isBigLabel" to true, "isRePrint" to false, "barcode" to "6901234")

    val asset = mapOf("name" to "Fridge", "code" to "AS-001", "qrCode" to "AS-001", "printDate" to "2024-05-01")
}

object TestReceipts {
    fun receipt(vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf(
        "id" to "R1", "storeName" to "Store 1", "orderTime" to "2024-05-01 10:00", "code" to "A012", "type" to 0,
        "channel" to 9, "totalPrice" to 18.0, "paid" to 18.0, "brandId" to 1, "bookType" to "即时", "orderTerminal" to 1,
        "openCashRegister" to 0, "memberName" to "Lee", "memberPhone" to "13800138000", "itemCount" to 1,
        "items" to listOf(mapOf("name" to "Jasmine Tea", "quantity" to 1, "price" to 18.0, "isGroupItem" to false,
            "isExclude" to false, "requirementObjects" to listOf(mapOf("name" to "pearls", "count" to 1,
                "requirementsPrice" to 2.0, "requirementsTotalPrice" to 2.0)))),
    ) + fields

    val refund = mapOf("storeName" to "Store 1", "orderFetchNumber" to "A012", "bookType" to 1, "orderType" to 1,
        "channel" to 9, "refundTime" to "2024-05-01 11:00", "refundTotalAmount" to 18.0, "actualRefundAmount" to 18.0,
        "items" to listOf(mapOf("name" to "Jasmine Tea", "count" to 1, "price" to 18.0, "requirements" to listOf("less ice"),
            "isGroupItem" to false, "isExclude" to false)))

    val dailyReport = listOf(
        mapOf("title" to "Sales", "data" to listOf(mapOf("value" to listOf("Orders", "12"), "fontBold" to true),
            mapOf("value" to listOf("Tea", "3", "54.00"), "fontBold" to false))),
        mapOf<String, Any>())

    val handoverSheet = mapOf("storeName" to "Store 1", "printTime" to "2024-05-01 22:00", "shiftOverTime" to "22:00",
        "userName" to "Lee", "cashBoxAmount" to "100.00", "saleAmount" to "980.00", "saleAmountTitle" to "Sales",
        "diffAmount" to "0.00", "remarks" to "-")
}
