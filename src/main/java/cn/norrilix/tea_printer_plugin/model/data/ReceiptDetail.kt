/*
 * Holds a receipt's payment method text and an optional received amount.
 */
package cn.norrilix.tea_printer_plugin.model.data

class ReceiptDetail(
    val payFashionStr:String,
    val recvAmount:String?
)
