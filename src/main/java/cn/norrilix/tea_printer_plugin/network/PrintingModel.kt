/*
 * Mutable request payload that pairs a pickup code with one picture string and an integer base64
 * field.
 */
package cn.norrilix.tea_printer_plugin.network

class PrintingModel(var pickup_code: String,
                    var pic_data: String,
                    var base64: Int)
