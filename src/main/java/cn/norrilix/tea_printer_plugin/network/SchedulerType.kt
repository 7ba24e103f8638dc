/*
 * Lists the thread choices that SchedulerTransformerFactory turns into RxJava schedulers.
 */
package cn.norrilix.tea_printer_plugin.network

enum class SchedulerType {
    UI,
    IO,
    COMPUTATION,
    NEW_THREAD,
    SINGLE,
    TRAMPOLINE
}
