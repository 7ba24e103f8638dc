/*
 * Enumerates printer states, each pairing a numeric code with a display message. Every message
 * except AvailableNow's is read from IntlLocal.data when message() is called, so those messages
 * follow whatever locale data is loaded at that moment. Codes are not ordinals. No constant uses
 * 9, and Timeout is 100 even though it is declared after JobFinished at 200. Use code() rather
 * than ordinal or declaration order when mapping to outside values.
 */
package cn.norrilix.tea_printer_plugin.enums

import cn.norrilix.tea_printer_plugin.model.data.IntlLocal

/**
 * 打印机状态
 */
enum class PrinterStatusType {
    /**
     * The only state whose message is a fixed Chinese string rather than an IntlLocal lookup, so
     * its text does not change with the locale.
     */
    AvailableNow {
        override fun message(): String {
            return "打印机现在可用"
        }

        override fun code(): Int {
            return 0
        }
    },

    ConnectionFailed {
        override fun message(): String {
            return IntlLocal.data.connectionFailed
        }

        override fun code(): Int {
            return 1
        }
    },

    NoPaper {
        override fun message(): String {
            return IntlLocal.data.noPaper
        }

        override fun code(): Int {
            return 2
        }
    },

    CoverOpened {
        override fun message(): String {
            return IntlLocal.data.coverOpened
        }

        override fun code(): Int {
            return 3
        }
    },

    PaperStuck {
        override fun message(): String {
            return IntlLocal.data.paperStuck
        }

        override fun code(): Int {
            return 4
        }
    },

    NoInk {
        override fun message(): String {
            return IntlLocal.data.noInk
        }

        override fun code(): Int {
            return 5
        }
    },

    Paused {
        override fun message(): String {
            return IntlLocal.data.paused
        }

        override fun code(): Int {
            return 6
        }
    },

    LostConnection {
        override fun message(): String {
            return IntlLocal.data.lostConnection
        }

        override fun code(): Int {
            return 7
        }
    },

    ErrorCausedByPaper {
        override fun message(): String {
            return IntlLocal.data.errorCausedByPaper
        }

        override fun code(): Int {
            return 8
        }
    },

    /**
     * Codes jump from 8 to 10 here, so a lookup by code must not assume a contiguous range.
     */
    UnknownError {
        override fun message(): String {
            return IntlLocal.data.unknownError
        }

        override fun code(): Int {
            return 10
        }
    },

    /**
     * 200 marks a completed job, apart from the 0–10 device states.
     */
    JobFinished {
        override fun message(): String {
            return IntlLocal.data.jobFinished
        }

        override fun code(): Int {
            return 200
        }
    },
    /**
     * Declared last but coded 100, below JobFinished, so sorting by declaration order and sorting
     * by code give different results.
     */
    Timeout {
        override fun message(): String {
            return IntlLocal.data.timeout
        }

        override fun code(): Int {
            return 100
        }
    };

    abstract fun code(): Int
    abstract fun message(): String
}
