package com.alipay.iotsdk.main.network.download

import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * An HTTP server on this machine serving one file at /app.apk, whole or in a "bytes=a-b" range; any other path is 404.
 * With holdAfter set, the first answer stops after that many bytes until release(). Keeps every Range header it got.
 */
class FileServer(private val content: ByteArray) {
    val ranges = CopyOnWriteArrayList<String?>()
    var holdAfter = -1
    private val hold = CountDownLatch(1)
    private val pool = Executors.newCachedThreadPool()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    fun start(): FileServer {
        server.createContext("/") { exchange ->
            try {
                if (exchange.requestURI.path != "/app.apk") {
                    exchange.sendResponseHeaders(404, -1)
                    return@createContext
                }
                val range = exchange.requestHeaders.getFirst("Range")
                ranges.add(range)
                var from = 0
                var to = content.size - 1
                if (range != null) {
                    val (a, b) = range.removePrefix("bytes=").split('-')
                    from = a.toInt()
                    if (b.isNotEmpty()) to = b.toInt()
                    exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${content.size}")
                }
                exchange.sendResponseHeaders(if (range != null) 206 else 200, (to - from + 1).toLong())
                val out = exchange.responseBody
                if (holdAfter in from..to && ranges.size == 1) {
                    out.write(content, from, holdAfter - from)
                    out.flush()
                    hold.await(10, TimeUnit.SECONDS)
                    out.write(content, holdAfter, to + 1 - holdAfter)
                } else {
                    out.write(content, from, to + 1 - from)
                }
            } catch (e: IOException) {
                // the client went away
            } finally {
                exchange.close()
            }
        }
        server.executor = pool
        server.start()
        return this
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    fun release() = hold.countDown()

    fun stop() {
        release()
        server.stop(0)
        pool.shutdownNow()
    }
}
