// Stand-in: base of the billing stand-in servers (WeChat Pay, Alipay gateway, auto-renew signer),
// JDK HttpServer on 127.0.0.1, any free port. start() points the app's URL setting
// (maketable.url.<key>) at it; close() stops it and clears the setting. No order is ever paid.
// Each subclass has one shared() instance per JVM, for tests and the start command.
package billing

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

abstract class BillingServer(private val key: String, private val path: String = "") : AutoCloseable {
    private var server: HttpServer? = null

    /** Every request seen, as "METHOD path?query body". */
    val requests = CopyOnWriteArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server!!.address.port}$path"

    fun start(): BillingServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = String(ex.requestBody.readBytes(), Charsets.UTF_8)
                requests.add("${ex.requestMethod} ${ex.requestURI} $body")
                val (code, type, answer) = try {
                    handle(ex.requestMethod, ex.requestURI.rawPath, query(ex), body)
                } catch (e: Exception) {
                    Triple(500, "text/plain", e.toString())
                }
                val bytes = answer.toByteArray(Charsets.UTF_8)
                ex.responseHeaders.add("Content-Type", "$type; charset=utf-8")
                ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty("maketable.url.$key", url)
        return this
    }

    override fun close() {
        server?.stop(0)
        server = null
        System.clearProperty("maketable.url.$key")
    }

    /** Answers one request: (status, content type, body). */
    protected abstract fun handle(method: String, path: String, query: Map<String, String>, body: String): Triple<Int, String, String>

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
}
