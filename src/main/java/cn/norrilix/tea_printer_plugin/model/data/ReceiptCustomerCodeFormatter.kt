/*
 * Formats a receipt's customer code with a leading "#", giving just "#" when the code is null.
 */
package cn.norrilix.tea_printer_plugin.model.data

internal val ReceiptCustomerCodeFormatter = { it: Receipt ->
    "#${it.customerCode ?: ""}"
}
