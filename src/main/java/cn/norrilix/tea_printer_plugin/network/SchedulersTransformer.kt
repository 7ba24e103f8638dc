package cn.norrilix.tea_printer_plugin.network

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 *
 * @param observeOn 观察者所在线程 默认为io
 * @param subscribeOn 订阅所在线程 默认为io
 * @param unsubscribeOn 解除订阅所在线程 默认为io
 */
abstract class SchedulersTransformer<T>
/**
 * This generates Java constructors taking zero to three arguments. Any argument left out defaults
 * to IO.
 */
@JvmOverloads
constructor(
        val observeOn: SchedulerType = SchedulerType.IO,
        val subscribeOn: SchedulerType = SchedulerType.IO,
        val unsubscribeOn: SchedulerType = SchedulerType.IO
) : ObservableTransformer<T, T> {
    abstract override fun apply(upstream: Observable<T>): ObservableSource<T>
}
