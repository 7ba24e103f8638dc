package cn.norrilix.tea_printer_plugin

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.util.Base64
import javax.imageio.ImageIO
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays the Windows PC print service on 127.0.0.1:9102 (the port the printer code fixes): keeps each request's path
 * and body and answers as the service does, `{"code":"0","status":"success"}`.
 */
object PcService {
    class Request(val path: String, val body: String) {
        /** The request as a line, each base64 picture shortened to its kind and size. */
        override fun toString(): String {
            val json = if (body.isEmpty()) return "POST $path" else JsonParser.parseString(body).asJsonObject
            fun picture(value: String) = ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(value)))
                .let { JsonPrimitive("<JPEG ${it.width}x${it.height}>") }
            json["pic_data"]?.let { json.add("pic_data", picture(it.asString)) }
            json["pics_data"]?.asJsonArray?.let { list -> list.forEachIndexed { i, it -> list[i] = picture(it.asString) } }
            return "POST $path $json"
        }
    }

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
