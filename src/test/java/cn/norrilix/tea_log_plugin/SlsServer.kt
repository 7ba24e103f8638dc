package cn.norrilix.tea_log_plugin

import cn.norrilix.pos.Dart
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A log service on this machine for the Aliyun log producer stand-in: the system property aliyun.sls.endpoint points
 * every producer here. Keeps each log that arrives, with the project, logstore and topic of its batch.
 */
class SlsServer(private val print: Boolean = false) {
    class Entry(val project: String?, val logStore: String, val topic: String, val fields: Map<String, Any?>)

    val logs = CopyOnWriteArrayList<Entry>()
    private val requests = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    fun start(): SlsServer {
        server.createContext("/logstores/") { exchange ->
            val group = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val project = exchange.requestHeaders.getFirst("x-log-project")
            val logStore = exchange.requestURI.path.split('/')[2]
            val entries = group.getJSONArray("__logs__")
            for (i in 0 until entries.length()) {
                @Suppress("UNCHECKED_CAST")
                val fields = Dart.fromJson(entries.getJSONObject(i)) as Map<String, Any?>
                logs.add(Entry(project, logStore, group.getString("__topic__"), fields))
            }
            if (print) println("sls <= {\"project\":\"$project\",\"logstore\":\"$logStore\",${group.toString().drop(1)}")
            exchange.responseHeaders.add("x-log-requestid", "local-${requests.incrementAndGet()}")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        System.setProperty("aliyun.sls.endpoint", "http://127.0.0.1:${server.address.port}")
        return this
    }

    fun stop() {
        System.clearProperty("aliyun.sls.endpoint")
        server.stop(0)
    }
}
