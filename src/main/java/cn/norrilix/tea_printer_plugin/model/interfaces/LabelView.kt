/*
 * Base class whose subclasses build an Android View from a ProductLabel, using the Context and
 * label stored here.
 */
package cn.norrilix.tea_printer_plugin.model.interfaces

import android.content.Context
import android.view.View
import cn.norrilix.tea_printer_plugin.model.data.ProductLabel

abstract class LabelView(protected val context: Context, protected val label: ProductLabel) {

    abstract fun toView(): View
}
