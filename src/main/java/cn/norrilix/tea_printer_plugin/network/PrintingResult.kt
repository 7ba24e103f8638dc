/*
 * Mutable holder for the code and status strings emitted by the FileService calls.
 */
package cn.norrilix.tea_printer_plugin.network

class PrintingResult(var code: String, var status: String)
