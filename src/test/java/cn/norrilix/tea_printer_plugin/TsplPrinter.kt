package cn.norrilix.tea_printer_plugin

import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Plays a TSPL network label printer on 127.0.0.1:9100 (the port the printer code fixes): keeps the bytes of each
 * connection that sends any (one print job each) and answers every status query (ESC ! ?) with the one status byte
 * [status] (0 ready; 0x01 cover open, 0x02 paper jam, 0x04 out of paper, ...).
 */
object TsplPrinter {
    class Job {
        private val bytes = ByteArrayOutputStream()
        @Synchronized fun add(b: Int) = bytes.write(b)
        @Synchronized fun bytes(): ByteArray = bytes.toByteArray()
        /** The job as text, bitmap data included as Latin-1 characters. */
        fun text() = String(bytes(), Charsets.ISO_8859_1)

        /** The job's commands on one line, bitmap data and status queries shortened. */
        override fun toString(): String {
            val text = text()
            val bitmaps = Regex("BITMAP \\d+,\\d+,(\\d+),(\\d+),0,")
            var shown = ""
            var at = 0
            for (header in bitmaps.findAll(text)) {
                val size = header.groupValues[1].toInt() * header.groupValues[2].toInt()
                shown += text.substring(at, header.range.last + 1) + "<$size bytes>"
                at = header.range.last + 1 + size
            }
            shown += text.substring(minOf(at, text.length))
            return shown.replace("\u001B!?", "<ESC!?>").trim().replace("\r\n", " | ")
        }
    }

    val jobs = java.util.concurrent.CopyOnWriteArrayList<Job>()
    @Volatile var status = 0
    /** Called as each label's PRINT command arrives. */
    var onLabel: ((Job) -> Unit)? = null
    private var server: ServerSocket? = null

    @Synchronized
    fun start(): TsplPrinter {
        if (server == null) {
            val listening = ServerSocket(9100, 10, InetAddress.getByName("127.0.0.1"))
            server = listening
            thread(isDaemon = true, name = "tspl printer") { while (true) serve(listening.accept()) }
        }
        return this
    }

    private fun serve(socket: Socket) = thread(isDaemon = true, name = "tspl job") {
        val job = Job()
        socket.use {
            val input = it.getInputStream()
            var last = 0
            var kept = false
            val line = StringBuilder()
            while (true) {
                val b = input.read()
                if (b < 0) break
                if (!kept) kept = jobs.add(job)
                job.add(b)
                last = (last shl 8 or b) and 0xFFFFFF
                if (last == 0x1B213F) it.getOutputStream().apply { write(status); flush() }
                line.append(b.toChar())
                if (b == '\n'.code) {
                    if (line.startsWith("PRINT ")) onLabel?.invoke(job)
                    line.clear()
                }
            }
        }
    }
}
