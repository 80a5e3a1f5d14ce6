// Stand-in for the content server (not served here): plain HTTP serving the files beside this one,
// stubs/server/, on the host and port of the base_url it is given. Started by the tests.
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

object ContentServer {
    /**
     * Served in place of the file of that name. Kept in the system properties, so that every
     * Robolectric sandbox shares them and the one server.
     */
    @Suppress("UNCHECKED_CAST")
    val overrides = System.getProperties().getOrPut("content.overrides") { ConcurrentHashMap<String, String>() }
            as MutableMap<String, String>

    /** Starts serving at [baseUrl], once in this JVM. */
    fun start(baseUrl: String) {
        if (System.getProperties().put("content.server", baseUrl) != null) return
        val url = URL(baseUrl)
        HttpServer.create(InetSocketAddress(url.host, url.port), 0).apply {
            createContext(url.path) { exchange ->
                val name = exchange.requestURI.path.removePrefix(url.path)
                val body = overrides[name]?.toByteArray() ?: File("stubs/server/$name").takeIf { it.isFile }?.readBytes()
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                exchange.responseBody.use { body?.let(it::write) }
            }
            start()
        }
    }
}
