/*
 * Holds four nullable strings as one immutable value with generated equality and copy.
 */
package cn.norrilix.tea_printer_plugin.model.data.template

data class Template01Data (
    val imageUrl: String?,
    val from: String?,
    val to: String?,
    val content: String?
)
