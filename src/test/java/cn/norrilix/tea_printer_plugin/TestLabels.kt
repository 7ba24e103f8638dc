package cn.norrilix.tea_printer_plugin

/** Label and receipt data as Dart sends them (before they are turned into JSON). */
object TestLabels {
    fun product(vararg fields: Pair<String, Any?>): Map<String, Any?> = mapOf(
        "name" to "Jasmine Tea", "requirements" to "less ice", "index" to 1, "itemCount" to 2, "code" to "A012",
        "storeName" to "Store 1", "time" to "2024-05-01 10:00", "hint" to "drink soon", "type" to "dine-in",
        "eanCode" to "1234567", "isBigLabel" to false, "brandId" to 1, "qrCode" to "https://example.com/q/A012",
    ) + fields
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
}
