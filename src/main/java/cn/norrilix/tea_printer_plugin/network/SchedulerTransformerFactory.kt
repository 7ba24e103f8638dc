/*
 * Builds RxJava transformers that move an Observable's subscription, delivery and disposal onto
 * schedulers chosen by SchedulerType. Both create overloads return a private Customized subclass
 * of SchedulersTransformer, which stores the three types. Concrete Schedulers are looked up
 * through getSchedulerByFlag only when apply runs, which happens when the transformer is passed to
 * compose. Callers pass the types in the order observeOn, subscribeOn, unsubscribeOn.
 */
package cn.norrilix.tea_printer_plugin.network

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerTransformerFactory {

    companion object {
        /**
         *
         * @param observeOn 观察者所在线程
         * @param subscribeOn 订阅所在线程
         * @param unsubscribeOn 解除订阅所在线程
         */
        fun <T> create(observeOn: SchedulerType, subscribeOn: SchedulerType, unsubscribeOn: SchedulerType): ObservableTransformer<T, T> {
            return Customized(observeOn, subscribeOn, unsubscribeOn)
        }


        /* 三者均为 Schedulers.io() */
        fun <T> create(): ObservableTransformer<T, T> {
            // Keeps subscription, delivery and disposal all on io, so observers that touch views
            // must switch to the main thread themselves.
            return Customized(SchedulerType.IO, SchedulerType.IO, SchedulerType.IO)
        }


        /**
         * UI resolves to the Android main-thread scheduler, and each other constant resolves to
         * the matching Schedulers factory.
         */
        private fun getSchedulerByFlag(type: SchedulerType): Scheduler {
            when (type) {
                SchedulerType.UI -> return AndroidSchedulers.mainThread()
                SchedulerType.IO -> return Schedulers.io()
                SchedulerType.COMPUTATION -> return Schedulers.computation()
                SchedulerType.NEW_THREAD -> return Schedulers.newThread()
                SchedulerType.SINGLE -> return Schedulers.single()
                // TRAMPOLINE runs work on the current thread.
                SchedulerType.TRAMPOLINE -> return Schedulers.trampoline()
                else -> return Schedulers.io()
            }
        }

        private class Customized<T>(observeOn: SchedulerType, subscribeOn: SchedulerType, unsubscribeOn: SchedulerType) : SchedulersTransformer<T>(observeOn, subscribeOn, unsubscribeOn) {

            override fun apply(upstream: Observable<T>): ObservableSource<T> {

                // subscribeOn picks where upstream work starts, observeOn where downstream
                // receives items, and unsubscribeOn where disposal runs. For example, create(UI,
                // IO, IO) runs the request on io and delivers the result on the main thread.
                return upstream
                        .unsubscribeOn(getSchedulerByFlag(unsubscribeOn))
                        .subscribeOn(getSchedulerByFlag(subscribeOn))
                        .observeOn(getSchedulerByFlag(observeOn))
            }
        }

    }
}
