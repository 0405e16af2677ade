// Stand-in for the app's backend server (not available): a MockWebServer on loopback that answers the app's
// endpoints (ApiStores.kt, all four base URLs at the server root) from an in-memory Store seeded by data.json.
package com.app.chuanghehui.stub.server

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder

class BackendStub(private val dataFile: File? = null) {

    private val server = MockWebServer()
    private val routes = Routes()
    lateinit var store: Store
        private set
    /** "METHOD path?query -> status" of every request served, oldest first. */
    val requestLog: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    val baseUrl: String get() = "http://" + InetAddress.getLoopbackAddress().hostAddress + ":" + server.port + "/"

    /** Starts on a free loopback port and returns the base URL (for all four Retrofit clients, OSS and web pages). */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        java.util.logging.Logger.getLogger(MockWebServer::class.java.name).level = java.util.logging.Level.WARNING
        server.start(InetAddress.getLoopbackAddress(), 0)
        store = Store.load(findData(), baseUrl)
        routes.session(store)
        routes.courses(store)
        routes.social(store)
        routes.commerce(store)
        routes.plans(store)
        routes.misc(store)
        return baseUrl
    }

    fun stop() = server.shutdown()

    // ---- test hooks ----
    fun lastSmsCode(mobile: String): String? = synchronized(store) { store.smsCodes[mobile] }
    fun markOrderPaid(orderNo: String): Boolean = synchronized(store) { store.markPaid(orderNo) }
    /** Issues a session token for an existing user (by mobile), as a login would. */
    fun tokenFor(mobile: String): String? = synchronized(store) { store.userByMobile(mobile)?.let { store.issueToken(it) } }
    fun userByToken(token: String): JsonObject? = synchronized(store) { store.userByToken(token)?.deepCopy() }
    fun uploaded(key: String): ByteArray? = synchronized(store) { store.uploads[key.trimStart('/')] }

    private fun findData(): String {
        val candidates = listOfNotNull(dataFile, System.getProperty("backend.stub.data")?.let { File(it) },
            File("stubs/server/data.json"))
        candidates.firstOrNull { it.isFile }?.let { return it.readText() }
        val res = javaClass.getResourceAsStream("/data.json") ?: javaClass.getResourceAsStream("data.json")
            ?: error("data.json not found (set -Dbackend.stub.data=<path>)")
        return res.bufferedReader().readText()
    }

    private fun handle(rec: RecordedRequest): MockResponse {
        val req = Req.of(rec)
        val resp = synchronized(store) {
            req.user = req.token?.let { store.userByToken(it) }
            try {
                val hit = routes.find(req.method, req.path)
                if (hit == null) MockResponse().setResponseCode(404).setBody("not found: ${req.path}")
                else {
                    req.pathVars = hit.second
                    when (val out = hit.first(req)) {
                        is MockResponse -> out
                        else -> json(envelope(200, "success", "success", out as JsonElement?))
                    }
                }
            } catch (e: ApiError) {
                if (e.http != 200) MockResponse().setResponseCode(e.http).setBody(e.message ?: "")
                else json(envelope(e.code, "failed", e.message ?: "", e.data))
            } catch (e: RuntimeException) {
                MockResponse().setResponseCode(500).setBody("stub error: " + e)
            }
        }
        requestLog.add("${req.method} ${req.path}${if (req.query.isEmpty()) "" else "?" + rec.requestUrl?.encodedQuery()} -> ${resp.status}")
        return resp
    }

    private fun envelope(code: Int, result: String, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("code", code); addProperty("result", result); addProperty("message", message)
        if (data != null) add("data", data) else if (result == "success") add("data", JsonNull.INSTANCE)
    }

    private fun json(o: JsonObject) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString())
}

/** An API-level failure: code 4001 etc. in the envelope (with data when the app reads it, as for 20105-20107), or (http != 200) a bare HTTP status such as 401. */
class ApiError(val code: Int, message: String, val http: Int = 200, val data: JsonElement? = null) : RuntimeException(message)

fun fail(message: String, code: Int = 4001): Nothing = throw ApiError(code, message)

/** One parsed request: query, urlencoded/multipart form and JSON body merged for lookups by name. */
class Req(val method: String, val path: String, val query: Map<String, String>, val form: Map<String, List<String>>,
          val body: JsonElement?, val bytes: ByteArray, val headers: Headers) {
    var pathVars: Map<String, String> = emptyMap()
    var user: JsonObject? = null
    val token: String? get() = headers["Authorization"]?.trim()?.removePrefix("Bearer ")?.takeIf { it.isNotEmpty() }

    fun p(name: String): String? = pathVars[name] ?: query[name] ?: form[name]?.firstOrNull()
        ?: (body as? JsonObject)?.get(name)?.let { if (it.isJsonNull) null else if (it.isJsonPrimitive) it.asString else it.toString() }
    fun s(name: String, def: String = ""): String = p(name) ?: def
    fun i(name: String, def: Int = 0): Int = p(name)?.toDoubleOrNull()?.toInt() ?: def
    /** The signed-in user; HTTP 401 (the app logs out) when the token is missing or unknown. */
    fun me(): JsonObject = user ?: throw ApiError(401, "Unauthorized", 401)
    fun uid(): Int = user?.int("id") ?: 0
    fun obj(): JsonObject = body as? JsonObject ?: JsonObject()

    companion object {
        fun of(rec: RecordedRequest): Req {
            val url = rec.requestUrl!!
            val query = LinkedHashMap<String, String>()
            for (n in url.queryParameterNames()) query[n] = url.queryParameter(n) ?: ""
            val bytes = rec.body.readByteArray()
            val type = rec.getHeader("Content-Type") ?: ""
            val form = LinkedHashMap<String, MutableList<String>>()
            var body: JsonElement? = null
            if (type.startsWith("application/x-www-form-urlencoded")) {
                String(bytes, Charsets.UTF_8).split('&').filter { it.isNotEmpty() }.forEach {
                    val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
                    form.getOrPut(k) { ArrayList() }.add(URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
                }
            } else if (type.startsWith("multipart/")) {
                parseMultipart(bytes, type.substringAfter("boundary=").trim('"')).forEach { (k, v) -> form.getOrPut(k) { ArrayList() }.add(v) }
            } else if (bytes.isNotEmpty() && (type.contains("json") || bytes[0] == '{'.code.toByte() || bytes[0] == '['.code.toByte())) {
                body = try { JsonParser.parseString(String(bytes, Charsets.UTF_8)) } catch (e: Exception) { null }
            }
            return Req(rec.method ?: "GET", url.encodedPath().trimStart('/'), query, form, body, bytes, rec.headers)
        }

        private fun parseMultipart(bytes: ByteArray, boundary: String): List<Pair<String, String>> {
            val text = String(bytes, Charsets.UTF_8)
            return text.split("--$boundary").mapNotNull { part ->
                val head = part.substringBefore("\r\n\r\n", "")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            }
        }
    }
}

typealias Handler = (Req) -> Any?

/** Route table: "api/cli/course/{id}/lessons" style patterns, matched segment by segment. */
class Routes {
    private val table = ArrayList<Triple<String, List<String>, Handler>>()

    fun on(method: String, pattern: String, h: Handler) { table.add(Triple(method, pattern.trimStart('/').split('/'), h)) }
    fun get(pattern: String, h: Handler) = on("GET", pattern, h)
    fun post(pattern: String, h: Handler) = on("POST", pattern, h)
    fun put(pattern: String, h: Handler) = on("PUT", pattern, h)
    fun delete(pattern: String, h: Handler) = on("DELETE", pattern, h)

    /** The matching route with the most literal segments, so "exercise/like" wins over "exercise/{id}". */
    fun find(method: String, path: String): Pair<Handler, Map<String, String>>? {
        val segs = path.split('/')
        var best: Pair<Handler, Map<String, String>>? = null; var bestScore = -1
        for ((m, pat, h) in table) {
            if (m != method) continue
            val wildcard = pat.last() == "**"
            if (if (wildcard) segs.size < pat.size else segs.size != pat.size) continue
            val vars = HashMap<String, String>()
            var score = 0
            for (i in pat.indices) {
                val p = pat[i]
                when {
                    p == "**" -> vars["**"] = segs.drop(i).joinToString("/")
                    p.startsWith("{") -> vars[p.trim('{', '}')] = segs[i]
                    p == segs[i] -> score++
                    else -> { score = -1; break }
                }
            }
            if (score > bestScore) { best = h to vars; bestScore = score }
        }
        return best
    }
}
