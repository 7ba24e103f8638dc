package cn.norrilix.tea_printer_plugin.model.data

/**
 * One row of the daily report: two or three column values, printed bold when fontBold is set.
 */
data class ModelData(val value: List<String>?, val fontBold: Boolean)
