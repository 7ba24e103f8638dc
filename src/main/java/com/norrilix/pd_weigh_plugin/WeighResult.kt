/*
 * Result of one parsed frame; the factory fills only status and weight.
 */
package com.norrilix.pd_weigh_plugin

data class WeighResult(
    var status: String ?= null,
    var weight: Double,
    var price: String ?= null,
    var total: Double = 0.0,
    var key: Int = 0,
    var str: String ?= null,
)
