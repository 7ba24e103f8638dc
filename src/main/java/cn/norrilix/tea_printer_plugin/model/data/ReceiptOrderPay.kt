package cn.norrilix.tea_printer_plugin.model.data

/**
 * Only paymentAmount is non-null; every other payment detail may be absent.
 */
data class ReceiptOrderPay(
    // 支付方式名称
    var paymentTypeName: String?,

    // 支付类型
    var paymentType: Int?,

    // 支付金额
    var paymentAmount: Float,

    // 交易类型
    var transactionType: String?,

    // 终端号
    var terminalId: String?,

    // 商户号
    var mid: String?,

    // 流水号
    var traceNo: String?,

    // 订单号
    var orderNo: String?,

    // 参考号
    var rrn: String?,
)
