/*
 * Names the two label kinds: product labels and expiry labels.
 */
package cn.norrilix.tea_printer_plugin.enums

enum class LabelType {
    ProductLabel, ExpiryLabel
}
