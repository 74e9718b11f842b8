// Stand-in for the app's backend (the lending server's REST and GraphQL API), which can't be had
// here. A small HTTP server on localhost answers the calls the app's jobs make, from an in-memory
// Store seeded from a JSON data file (seed.json beside this file); mutations change that store.
// Tests start it with Backend.start(); the app reaches it through EnvironmentManager's "local"
// environment (http://localhost:3000).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One REST call as the handlers see it: path parameters, query parameters and the parsed body. */
class RestCall(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: JsonElement?,
    val store: Store,
    /** The body as sent (a multipart upload's parts are read from it). */
    val text: String = "",
    /** The body's bytes (an uploaded picture's parts are kept as sent). */
    val bytes: ByteArray = text.toByteArray()
) {
    /** The body's fields as strings (the app posts flat string maps). */
    fun form(): Map<String, String> =
        (body as? JsonObject)?.mapValues { (_, v) -> (v as? JsonPrimitive)?.content ?: v.toString() } ?: emptyMap()

    /** The session token the app sends, when it sends one. */
    val token: String? get() = sessionToken(headers)
}

/** One GraphQL operation: its name, variables and the store. */
class GraphQlCall(val operationName: String, val variables: JsonObject, val headers: Map<String, String>, val store: Store) {
    /** The session token the app sends, when it sends one. */
    val token: String? get() = sessionToken(headers)
}

/** The token of the app's Authorization header ("Token token=<session token>"; "Bearer <token>" too). */
private fun sessionToken(headers: Map<String, String>): String? =
    headers["authorization"]?.removePrefix("Token token=")?.removePrefix("Bearer ")?.trim()

/** A REST handler's result sent as it is, not as JSON (an RSS document, for instance; a stored picture's [bytes]). */
class TextReply(val contentType: String, val text: String, val bytes: ByteArray = text.toByteArray())

/** Thrown by a handler to answer with an HTTP error status and a JSON {"error": message}. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/** Thrown by a GraphQL handler to answer with {"errors":[{"message":...}]}. */
class GraphQlError(message: String) : RuntimeException(message)

/**
 * A part of the API: registers its REST routes and GraphQL operations. Add a new part to [Backend.apis].
 */
interface Api {
    fun register(routes: Routes)
}

class Routes {
    internal val rest = mutableListOf<Triple<String, Regex, Pair<List<String>, (RestCall) -> Any?>>>()
    internal val graphql = mutableMapOf<String, (GraphQlCall) -> JsonElement>()

    /** [pattern] is a path such as "/auth/v1/ping/{guid}"; the handler's result is sent as JSON. */
    fun rest(method: String, pattern: String, handler: (RestCall) -> Any?) {
        val names = Regex("\\{(\\w+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex("^" + pattern.trimEnd('?').replace(Regex("\\{\\w+}"), "([^/]+)") + "/?$")
        rest += Triple(method, regex, names to handler)
    }

    /** [operationName] is the GraphQL operation's name as the app's Apollo operation sends it; the handler returns "data". */
    fun graphql(operationName: String, handler: (GraphQlCall) -> JsonElement) {
        graphql[operationName] = handler
    }
}

class Backend(val store: Store, val port: Int = DEFAULT_PORT) {
    private val routes = Routes().also { r -> apis.forEach { it.register(r) } }
    private var server: HttpServer? = null

    fun start(): Backend {
        // A server left by an earlier test (perhaps from another class loader) still holds the port.
        (System.getProperties()[SERVER_KEY] as? HttpServer)?.stop(0)
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.start()
        System.getProperties()[SERVER_KEY] = s
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        if (System.getProperties()[SERVER_KEY] === server) System.getProperties().remove(SERVER_KEY)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val query = parseQuery(exchange.requestURI.rawQuery)
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val (status, reply) = try {
            if (path == "/graphql") 200 to graphql(text, query, headers)
            else rest(method, path, query, headers, text, raw)
        } catch (e: HttpError) {
            e.status to buildJsonObject { put("error", e.message) }
        } catch (e: Exception) {
            e.printStackTrace()
            500 to buildJsonObject { put("error", e.toString()) }
        }
        log("$method $path -> $status")
        val bytes = (reply as? TextReply)?.bytes ?: reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", (reply as? TextReply)?.contentType ?: "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun rest(method: String, path: String, query: Map<String, String>, headers: Map<String, String>, text: String, raw: ByteArray): Pair<Int, Any> {
        for ((m, regex, handler) in routes.rest) {
            val match = regex.matchEntire(path) ?: continue
            if (m != method) continue
            val params = handler.first.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
            val multipart = headers["content-type"].orEmpty().startsWith("multipart/")
            val body = if (text.isBlank() || multipart) null else Json.parseToJsonElement(text)
            val result = handler.second(RestCall(method, path, params, query, headers, body, store, text, raw))
            return 200 to if (result is TextReply) result else if (result == null || result == Unit) JsonObject(emptyMap()) else toJson(result)
        }
        throw HttpError(404, "no route for $method $path")
    }

    private fun graphql(text: String, query: Map<String, String>, headers: Map<String, String>): JsonElement {
        val request = if (text.isBlank()) JsonObject(query.mapValues { JsonPrimitive(it.value) }) else Json.parseToJsonElement(text).jsonObject
        val name = (request["operationName"] as? JsonPrimitive)?.content
            ?: Regex("(query|mutation|subscription)\\s+(\\w+)").find((request["query"] as? JsonPrimitive)?.content ?: "")?.groupValues?.get(2)
            ?: ""
        val variables = when (val v = request["variables"]) {
            is JsonObject -> v
            is JsonPrimitive -> if (v.isString) Json.parseToJsonElement(v.content).jsonObject else JsonObject(emptyMap())
            else -> JsonObject(emptyMap())
        }
        val handler = routes.graphql[name]
            ?: return errors("Unknown operation $name").also { log("POST /graphql $name -> Unknown operation") }
        return try {
            buildJsonObject { put("data", handler(GraphQlCall(name, variables, headers, store))) }
        } catch (e: GraphQlError) {
            errors(e.message ?: "error")
        }
    }

    private fun errors(message: String) = buildJsonObject {
        put("data", JsonNull)
        put("errors", buildJsonArray { add(buildJsonObject { put("message", message) }) })
    }

    companion object {
        const val DEFAULT_PORT = 3000
        private const val SERVER_KEY = "backend.standin.server"

        /** Every part of the API; a part adds its object here. */
        val apis: List<Api> = listOf(AuthApi, SettingsApi, ExpertsApi, LoansApi, DashboardApi, ChatApi, LearningApi, MessagesApi, ContactsApi, AusApi, CreditApi, VoieApi, DocsApi, FormsApi, StartApi, NotificationsApi, PushApi, ActivityFeedApi, PricingApi, LettersApi, DisclosuresApi, LoanAppsApi, VoaApi, NotesApi)

        /** The seed file: -Dbackend.seed=PATH, else stubs/backend/seed.json under the working directory. */
        fun seedFile(): File = File(System.getProperty("backend.seed") ?: "stubs/backend/seed.json")

        /** Starts a server on localhost:3000 with a store freshly seeded from [seedFile]. */
        fun start(): Backend = Backend(Store.load(seedFile())).start()

        fun log(line: String) {
            if (System.getProperty("backend.log") != null) println("[backend] $line")
        }

        /** The query's parameters; a repeated one ("borrower_guids[]") has its values joined with ",". */
        private fun parseQuery(raw: String?): Map<String, String> =
            raw?.split("&")?.filter { it.isNotEmpty() }?.map {
                val (k, v) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }?.groupBy({ it.first }, { it.second })?.mapValues { it.value.joinToString(",") } ?: emptyMap()

        fun toJson(value: Any?): JsonElement = when (value) {
            null, Unit -> JsonNull
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
            is Iterable<*> -> buildJsonArray { value.forEach { add(toJson(it)) } }
            else -> JsonPrimitive(value.toString())
        }
    }
}
