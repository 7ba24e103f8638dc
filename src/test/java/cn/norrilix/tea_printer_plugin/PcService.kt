package cn.norrilix.tea_printer_plugin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays the Windows PC print service on 127.0.0.1:9102 (the port the printer code fixes): keeps each request's path
 * and body and answers as the service does, `{"code":"0","status":"success"}`.
 */
object PcService {
    class Request(val path: String, val body: String)

    val requests = CopyOnWriteArrayList<Request>()
    var onRequest: ((Request) -> Unit)? = null
    private var server: HttpServer? = null

    @Synchronized
    fun start(): PcService {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 9102), 0).apply {
                createContext("/") { exchange ->
                    val request = Request(exchange.requestURI.path, exchange.requestBody.readBytes().decodeToString())
                    requests.add(request)
                    onRequest?.invoke(request)
                    val reply = """{"code":"0","status":"success"}""".toByteArray()
                    exchange.responseHeaders.add("Content-Type", "application/json")
                    exchange.sendResponseHeaders(200, reply.size.toLong())
                    exchange.responseBody.use { it.write(reply) }
                }
                start()
            }
        }
        return this
    }
}
