package cn.norrilix.tea_printer_plugin.model.data

/**
 * One block of the daily report: an optional title over rows of values. A block with neither
 * prints as a divider.
 */
data class DailyReportModel(val title: String?, val data: List<ModelData>?)
