/*
 * Immutable holder for an order-way string, an optional received amount and an optional order
 * number.
 */
package cn.norrilix.tea_printer_plugin.model.data

/**
 * Only orderWayStr is non-null; recvAmount and orderNum may be null.
 */
class OrderWalDetail(val orderWayStr: String, val recvAmount: String?, val orderNum: Int?) {

}
