/*
 * Mutable request payload that pairs a pickup code with a list of picture strings and an integer
 * base64 field.
 */
package cn.norrilix.tea_printer_plugin.network

class PrintingLabelsModel(var pickup_code: String,
                          var pics_data: List<String>,
                          var base64: Int)
