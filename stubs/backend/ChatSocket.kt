// Part of the backend stand-in (see ChatApi): the chat's realtime socket, the address getWsUrl names.
// A plain WebSocket (RFC 6455, text frames) on a free local port, the session token in the query:
// a "channel_message" the app sends is stored in the store's "chat_messages" and handed, as the
// app's ReceivedMessage, to every connected member of its channel, the sender included (that copy
// marks it delivered).
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

object ChatSocket {
    private class Client(val socket: Socket, val userGuid: String) {
        private val out: OutputStream = socket.getOutputStream()

        @Synchronized
        fun send(text: String) {
            val bytes = text.toByteArray()
            out.write(0x81)
            when {
                bytes.size < 126 -> out.write(bytes.size)
                bytes.size < 65536 -> { out.write(126); out.write(bytes.size shr 8); out.write(bytes.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((bytes.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(bytes)
            out.flush()
        }
    }

    private var server: ServerSocket? = null
    @Volatile private var store: Store? = null
    private val clients = CopyOnWriteArrayList<Client>()

    /** The socket's address for [store]'s chat (started on first use; a new store's server drops the old one's connections). */
    @Synchronized
    fun url(store: Store): String {
        if (store !== this.store) clients.removeAll { runCatching { it.socket.close() }; true }
        this.store = store
        val s = server ?: ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { s ->
            server = s
            thread(isDaemon = true, name = "chat-socket") { while (!s.isClosed) runCatching { val c = s.accept(); thread(isDaemon = true) { runCatching { serve(c) } } } }
        }
        return "ws://localhost:${s.localPort}/cable"
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(socket.getInputStream())
        val head = generateSequence { input.readLineAscii() }.takeWhile { it.isNotEmpty() }.toList()
        val token = Regex("[?&]token=([^& ]*)").find(head.first())?.groupValues?.get(1)
        val key = head.firstNotNullOfOrNull { Regex("(?i)^Sec-WebSocket-Key:\\s*(.+)$").find(it)?.groupValues?.get(1)?.trim() }
        val me = token?.let { store?.findBy("sessions", "token", it) }?.let { store?.findBy("users", "email", it.str("email")) }
        if (key == null || me == null) {
            socket.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return
        }
        val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        socket.getOutputStream().write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        val client = Client(socket, me.str("guid"))
        clients += client
        try {
            while (true) {
                val (opcode, text) = input.readFrame() ?: break
                // A close frame ends the loop with no close frame sent back, unlike the WebSocket
                // protocol, where the server answers a close with its own.
                if (opcode == 8) break
                // Ping frames get no pong here, unlike the WebSocket protocol, which requires one;
                // pings, pongs and continuation frames are all dropped.
                if (opcode == 1) runCatching { received(me, Json.parseToJsonElement(text).jsonObject) }
            }
        } finally {
            clients -= client
        }
    }

    private fun received(me: JsonObject, event: JsonObject) {
        if (event.str("message_type") != "channel_message") return
        val store = store ?: return
        val payload = event["payload"] as? JsonObject ?: return
        val channel = store.findBy("chat_channels", "guid", payload.str("channel_guid")) ?: return
        val members = (channel["user_guids"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
        if (me.str("guid") !in members || payload.str("message").isBlank()) return
        val message = store.insert("chat_messages", buildJsonObject {
            put("guid", event.str("message_guid"))
            put("channel_guid", channel.str("guid"))
            put("message", payload.str("message"))
            put("from_guid", me.str("guid"))
            put("createdAt", ChatApi.now())
        })
        store.update("chat_channels", mapOf(
            "previewText" to JsonPrimitive(message.str("message")), "updatedAt" to JsonPrimitive(message.str("createdAt")),
            "read_by" to JsonArray(listOf(JsonPrimitive(me.str("guid"))))
        )) { it.str("guid") == channel.str("guid") }
        deliver(message, me, members)
    }

    /** Whether the user [userGuid] has the socket open. */
    fun connected(userGuid: String) = clients.any { it.userGuid == userGuid }

    /** Hands [message] (sent by [me]) to the connected members of its channel, as a server-sent ReceivedMessage. */
    fun deliver(message: JsonObject, me: JsonObject, members: List<String>) {
        for (client in clients.filter { it.userGuid in members }) {
            val out = buildJsonObject {
                put("message_type", "channel_message")
                put("payload", buildJsonObject {
                    put("message_guid", message.str("guid"))
                    put("channel_guid", message.str("channel_guid"))
                    put("from_name", "${me.str("name")} ${me.str("last_name")}")
                    put("from_guid", me.str("guid"))
                    put("sent_at", message.str("createdAt"))
                    put("message", message.str("message"))
                    put("from_first_name", me.str("name"))
                    put("from_last_name", me.str("last_name"))
                    put("from_me", client.userGuid == me.str("guid"))
                    put("is_system_message", false)
                    put("preview_text", message.str("message"))
                    put("attachments", JsonArray(emptyList()))
                })
            }
            runCatching { client.send(out.toString()) }
        }
    }

    private fun JsonArray?.orEmpty(): List<kotlinx.serialization.json.JsonElement> = this ?: emptyList()

    private fun DataInputStream.readLineAscii(): String? {
        val line = StringBuilder()
        while (true) {
            val b = read()
            if (b < 0) return if (line.isEmpty()) null else line.toString()
            if (b == '\n'.code) return line.toString().trimEnd('\r')
            line.append(b.toChar())
        }
    }

    /** One client frame (always masked): its opcode and text; null at the end of the stream. */
    private fun DataInputStream.readFrame(): Pair<Int, String>? {
        // The FIN bit of b0 is never read, so a fragmented message is not put back together: its
        // first text frame is parsed alone.
        val b0 = read().takeIf { it >= 0 } ?: return null
        val b1 = readUnsignedByte()
        var length = (b1 and 0x7f).toLong()
        if (length == 126L) length = readUnsignedShort().toLong() else if (length == 127L) length = readLong()
        // An unmasked client frame is accepted and read as it is, unlike the WebSocket protocol,
        // where the server must close the connection on one.
        val mask = ByteArray(4).also { if (b1 and 0x80 != 0) readFully(it) }
        val data = ByteArray(length.toInt()).also { readFully(it) }
        if (b1 and 0x80 != 0) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
        return (b0 and 0x0f) to String(data)
    }
}
