/*
 * Contract exposing one boolean flag that implementers report when asked.
 */
package cn.norrilix.tea_printer_plugin.model.interfaces

interface IOffset {

    fun offsetEnabled(): Boolean
}
