/*
 * Shared names for argument keys, channel names and method names that the Dart side must match
 * exactly, plus two integer codes.
 */
package com.norrilix.pd_weigh_plugin

object PdWeighConstant {
    const val V_ID = "vId"
    const val P_ID = "pId"
    const val PORT = "port"

    const val METHOD_CHANNEL = "PdWeighPlugin"
    const val EVENT_CHANNEL = "PdWeighEvent"
    const val CONNECT_WEIGH = "connectWeigh"
    const val DISCONNECT_WEIGH = "disconnectWeigh"
    const val GET_AVAILABLE_UART_LIST = "getAvailableUartList"
    const val SET_DEVICE = "setDevice"

    const val WEIGHT = 0
    const val PRICE = 1
}
