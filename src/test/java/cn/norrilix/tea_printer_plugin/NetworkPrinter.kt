package cn.norrilix.tea_printer_plugin

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Plays a network printer on 127.0.0.1:9100 (the port the printer code fixes), a TSPL label printer and an ESC/POS
 * receipt printer alike: keeps each connection that sends anything as a [PrinterJob] and answers its status queries
 * as [state] says, and each printed label with `{}` once the job has set TSPL's responses on.
 */
object NetworkPrinter {
    val jobs = CopyOnWriteArrayList<PrinterJob>()
    @Volatile var state = PrinterState.READY
    /** Called as each job ends (the app closes the connection). */
    var onJob: ((PrinterJob) -> Unit)? = null
    private var server: ServerSocket? = null

    /** Listens from the first call on; each call begins afresh: no jobs kept, the printer ready. */
    @Synchronized
    fun start(): NetworkPrinter {
        jobs.clear()
        state = PrinterState.READY
        if (server == null) {
            val listening = ServerSocket(9100, 10, InetAddress.getByName("127.0.0.1"))
            server = listening
            thread(isDaemon = true, name = "network printer") { while (true) serve(listening.accept()) }
        }
        return this
    }

    private fun serve(socket: Socket) = thread(isDaemon = true, name = "network printer job") {
        val job = PrinterJob { state }
        var kept = false
        socket.use {
            val input = it.getInputStream().buffered()
            while (true) {
                val b = try { input.read() } catch (closed: IOException) { -1 }
                if (b < 0) break
                if (!kept) kept = jobs.add(job)
                job.take(b)?.let { answer -> it.getOutputStream().apply { write(answer); flush() } }
                // with SET RESPONSE ON, a ready TSPL printer acknowledges each label it prints
                if (b == '\n'.code && state == PrinterState.READY && job.commands.lastOrNull()?.startsWith("PRINT") == true && "SET RESPONSE ON" in job.commands)
                    it.getOutputStream().apply { write("{}".toByteArray()); flush() }
            }
        }
        if (kept) onJob?.invoke(job)
    }
}
