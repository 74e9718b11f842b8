// Part of the backend stand-in (see Backend.kt): chat. Serves the GraphQL operations of the chat
// screens from the store's "chat_channels" (guid, id, displayName, user_guids, updatedAt,
// previewText, read_by) and "chat_messages" (guid, channel_guid, message, from_guid, createdAt,
// is_system_message); members are the store's "users". The signed-in user is the one whose session
// token the call carries. getWsUrl names the realtime socket, ChatSocket.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ChatApi : Api {
    override fun register(routes: Routes) {
        routes.graphql("getChatChannels") { call -> buildJsonObject { put("channels", channelPage(call)) } }
        // The chat screen's list (ChannelSummaryCache): the channels, the signed-in user and the chat disclaimer.
        routes.graphql("getChannels") { call ->
            val me = me(call)
            buildJsonObject {
                put("user", buildJsonObject {
                    put("guid", me.str("guid"))
                    put("account_type", me.str("account_type"))
                    put("name", me.str("name"))
                    put("last_name", me.str("last_name"))
                    put("full_name", me.fullName())
                })
                put("channels", channelPage(call))
                put("effective_servicer_profile_settings", buildJsonObject {
                    put("content_setting", buildJsonObject { put("chat_disclaimer", "") })
                })
            }
        }
        routes.graphql("getChannelByChatUserGuids") { call ->
            val channel = findByMembers(call, call.variables.strings("chatUserGuids"))
            buildJsonObject { put("channel", channel?.let { channelJson(call, it) } ?: JsonNull) }
        }
        // The compose chat's recipient search: the app users on the signed-in user's loans (the
        // store's "loans": borrower pairs by email, loan_officer_guid), each with its loan's people.
        routes.graphql("getChatBorrowers") { call ->
            val me = me(call)
            val search = call.variables.opt("search").trim()
            buildJsonObject {
                put("user", buildJsonObject { put("guid", me.str("guid")) })
                put("app_users", buildJsonObject {
                    put("nodes", buildJsonArray {
                        for (loan in call.store.all("loans")) {
                            val pair = (loan["borrower_pairs"] as? JsonArray)?.firstOrNull() as? JsonObject ?: continue
                            val people = listOf("borrower", "co_borrower").associateWith { role ->
                                (pair[role] as? JsonObject)?.let { call.store.findBy("users", "email", it.str("email")) }
                            }
                            val officer = user(call, loan.str("loan_officer_guid"))
                            if (me !in people.values && officer?.str("guid") != me.str("guid")) continue
                            for (appUser in people.values.filterNotNull()) {
                                if (search.isNotEmpty() && !appUser.fullName().contains(search, ignoreCase = true)) continue
                                add(buildJsonObject {
                                    put("updated_at", loan.str("updated_at"))
                                    put("user", buildJsonObject { put("app_user", appUserJson(appUser)) })
                                    put("loan", buildJsonObject {
                                        put("loan_number", loan.str("loan_number"))
                                        for ((role, u) in people) put(role, u?.let { buildJsonObject { put("app_user", appUserJson(it)) } } ?: JsonNull)
                                        put("team_members", buildJsonArray {
                                            officer?.let {
                                                add(buildJsonObject {
                                                    put("__typename", "TeamMember")
                                                    put("guid", it.str("guid"))
                                                    put("role_type", "Loan Officer")
                                                    put("presigned_profile_url", JsonNull)
                                                    put("is_me", it.str("guid") == me.str("guid"))
                                                    put("user", userJson(it))
                                                })
                                            }
                                        })
                                        put("servicer_profile", JsonNull)
                                        put("partner", JsonNull)
                                    })
                                })
                            }
                        }
                    })
                })
            }
        }
        routes.graphql("getChatMessages") { call ->
            val channel = channelOf(call, call.variables.opt("guid"))
            buildJsonObject {
                put("channel", channel?.let {
                    buildJsonObject {
                        put("guid", it.str("guid"))
                        put("messages", messagePage(call, it, call.variables.int("pageSize") ?: 30, call.variables.opt("after")))
                    }
                } ?: JsonNull)
            }
        }
        routes.graphql("getMoreChannelMessages") { call ->
            val channel = channelOf(call, call.variables.opt("guid"))
            buildJsonObject {
                put("channel", channel?.let {
                    buildJsonObject { put("messages", messagePage(call, it, call.variables.int("messageFirst") ?: 30, call.variables.str("messageAfter"))) }
                } ?: JsonNull)
            }
        }
        routes.graphql("getChannel") { call ->
            val guids = call.variables["userGuids"]?.let { if (it is JsonArray) call.variables.strings("userGuids") else null }
            val channel = if (guids != null) findByMembers(call, guids) else channelOf(call, call.variables.opt("guid"))
            buildJsonObject {
                put("channel", channel?.let {
                    JsonObject(channelJson(call, it) + ("messages" to messagePage(call, it, call.variables.int("messageFirst") ?: 30, null)))
                } ?: JsonNull)
            }
        }
        // The chat screen's contact search (ChatSearchViewModel): the people who share a loan with
        // the signed-in user, by name; the cursor is the count already given.
        routes.graphql("getContacts") { call ->
            val search = call.variables.opt("search").trim()
            val all = loanPeople(call).filter { search.isEmpty() || it.fullName().contains(search, ignoreCase = true) }
            val start = call.variables.opt("after").toIntOrNull() ?: 0
            val page = all.drop(start).take(call.variables.int("first") ?: 50)
            val more = start + page.size < all.size
            buildJsonObject {
                put("chatContacts", buildJsonObject {
                    put("__typename", "ChatUserConnection")
                    put("pageInfo", buildJsonObject { put("endCursor", if (more) JsonPrimitive((start + page.size).toString()) else JsonNull); put("hasNextPage", more) })
                    put("edges", buildJsonArray {
                        page.forEach { u ->
                            add(buildJsonObject {
                                put("node", buildJsonObject {
                                    put("name", u.str("name")); put("lastName", u.str("last_name")); put("fullName", u.fullName())
                                    put("guid", u.str("guid")); put("profileImageUrl", JsonNull); put("isMe", false)
                                    put("email", u.str("email")); put("contactTypeFormatted", u.str("contact_type"))
                                })
                            })
                        }
                    })
                })
            }
        }
        // The compose chat sends createChatChannel (chatUserGuids), the chat screen createChannel (user_guids, with the channel's messages).
        for (name in listOf("createChatChannel", "createChannel")) routes.graphql(name) { call ->
            val me = me(call)
            val members = (call.variables.strings("chatUserGuids") + call.variables.strings("user_guids") + me.str("guid")).distinct()
            val existing = findByMembers(call, members)
            val channel = existing ?: call.store.insert("chat_channels", buildJsonObject {
                put("id", call.store.all("chat_channels").size + 1)
                put("displayName", members.filter { it != me.str("guid") }.mapNotNull { user(call, it)?.fullName() }.joinToString(", "))
                put("user_guids", JsonArray(members.map(::JsonPrimitive)))
                put("updatedAt", now())
                put("previewText", "")
            })
            buildJsonObject {
                put("createChannel", buildJsonObject {
                    put("channel", JsonObject(channelJson(call, channel) + ("messages" to messagePage(call, channel, 30, null))))
                    put("errors", JsonArray(emptyList()))
                })
            }
        }
        // The chat screen sends with CreateChannelMessage, the compose chat (ChatSNServiceUtils) with CreateChatChannelMessage.
        for (name in listOf("CreateChannelMessage", "CreateChatChannelMessage")) routes.graphql(name) { call ->
            val me = me(call)
            val channel = channelOf(call, call.variables.str("channelGuid")) ?: throw GraphQlError("Channel not found")
            val text = call.variables.str("message")
            if (text.isBlank()) throw GraphQlError("Message can't be blank")
            val message = call.store.insert("chat_messages", buildJsonObject {
                put("guid", call.variables.str("messageGuid"))
                put("channel_guid", channel.str("guid"))
                put("message", text)
                put("from_guid", me.str("guid"))
                put("createdAt", now())
            })
            call.store.update("chat_channels", mapOf(
                "previewText" to JsonPrimitive(text), "updatedAt" to JsonPrimitive(message.str("createdAt")),
                "read_by" to JsonArray(listOf(JsonPrimitive(me.str("guid"))))
            )) { it.str("guid") == channel.str("guid") }
            ChatSocket.deliver(message, me, channel.members())
            buildJsonObject {
                put("createChannelMessage", buildJsonObject { put("channelMessage", messageJson(call, message)) })
            }
        }
        for (name in listOf("createOrUpdateChannelRead", "createOrUpdateChatChannelRead")) routes.graphql(name) { call ->
            val me = me(call)
            val channel = channelOf(call, call.variables.opt("channel_guid").ifEmpty { call.variables.opt("channelGuid") }) ?: throw GraphQlError("Channel not found")
            val readBy = (channel["read_by"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
            call.store.update("chat_channels", mapOf("read_by" to JsonArray((readBy + me.str("guid")).distinct().map(::JsonPrimitive)))) {
                it.str("guid") == channel.str("guid")
            }
            buildJsonObject {
                put("createOrUpdateChannelRead", buildJsonObject { put("channelRead", buildJsonObject { put("updatedAt", now()) }) })
            }
        }
        for (name in listOf("getWsUrl", "getChatWsUrl")) routes.graphql(name) { call ->
            buildJsonObject { put("ws_server", buildJsonObject { put("connection_url", ChatSocket.url(call.store)) }) }
        }
    }

    private fun me(call: GraphQlCall): JsonObject {
        val session = call.token?.let { call.store.findBy("sessions", "token", it) } ?: throw GraphQlError("Not signed in")
        return call.store.findBy("users", "email", session.str("email")) ?: throw GraphQlError("Not signed in")
    }

    private fun user(call: GraphQlCall, guid: String) = call.store.findBy("users", "guid", guid)

    /** The app users and officers of the signed-in user's loans (borrower pairs by email, loan_officer_guid), not the user. */
    private fun loanPeople(call: GraphQlCall): List<JsonObject> {
        val me = me(call)
        return call.store.all("loans").map { loan ->
            val pair = (loan["borrower_pairs"] as? JsonArray)?.firstOrNull() as? JsonObject
            listOf("borrower", "co_borrower").mapNotNull { role -> (pair?.get(role) as? JsonObject)?.let { call.store.findBy("users", "email", it.str("email")) } } +
                listOfNotNull(user(call, loan.str("loan_officer_guid")))
        }.filter { me in it }.flatten().filter { it != me }.distinctBy { it.str("guid") }
    }

    private fun userJson(u: JsonObject) = buildJsonObject {
        put("__typename", "User")
        put("guid", u.str("guid"))
        put("name", u.str("name"))
        put("last_name", u.str("last_name"))
        put("email", u.str("email"))
    }

    private fun appUserJson(u: JsonObject) = buildJsonObject {
        put("__typename", "AppUser")
        put("guid", u.str("guid"))
        put("user", userJson(u))
    }

    private fun JsonObject.fullName() = "${str("name")} ${str("last_name")}".trim()

    private fun JsonObject.members(): List<String> = (this["user_guids"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }

    /** The channels the signed-in user is a member of, newest first. */
    private fun myChannels(call: GraphQlCall): List<JsonObject> {
        val me = me(call).str("guid")
        return call.store.all("chat_channels").filter { me in it.members() }.sortedByDescending { it.str("updatedAt") }
    }

    private fun channelOf(call: GraphQlCall, guid: String) = myChannels(call).firstOrNull { it.str("guid") == guid }

    private fun findByMembers(call: GraphQlCall, guids: List<String>): JsonObject? {
        val wanted = (guids + me(call).str("guid")).toSet()
        return myChannels(call).firstOrNull { it.members().toSet() == wanted }
    }

    private fun channelPage(call: GraphQlCall): JsonObject {
        val search = call.variables.opt("search")
        val all = myChannels(call).filter { search.isBlank() || it.str("displayName").contains(search, ignoreCase = true) }
        val start = call.variables.opt("after").toIntOrNull() ?: 0
        val size = call.variables.int("pageSize") ?: 30
        val page = all.drop(start).take(size)
        return buildJsonObject {
            put("pageInfo", buildJsonObject {
                // The last page has no cursor: the app takes a cursor as more pages to come.
                put("endCursor", if (start + page.size < all.size) JsonPrimitive((start + page.size).toString()) else JsonNull)
                put("hasNextPage", start + page.size < all.size)
            })
            put("edges", buildJsonArray { page.forEach { add(buildJsonObject { put("node", channelJson(call, it)) }) } })
        }
    }

    private fun channelJson(call: GraphQlCall, channel: JsonObject): JsonObject {
        val me = me(call).str("guid")
        val readBy = (channel["read_by"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
        return buildJsonObject {
            put("__typename", "Channel")
            put("id", channel.str("id"))
            put("guid", channel.str("guid"))
            put("displayName", channel.str("displayName"))
            put("unread", me !in readBy && channel.str("previewText").isNotEmpty())
            put("previewText", channel.str("previewText"))
            put("updatedAt", channel.str("updatedAt"))
            put("userGuidsString", channel.members().joinToString(","))
            put("users", buildJsonArray {
                channel.members().mapNotNull { user(call, it) }.forEach { u ->
                    add(buildJsonObject {
                        put("guid", u.str("guid"))
                        put("name", u.str("name"))
                        put("lastName", u.str("last_name"))
                        put("fullName", u.fullName())
                        put("profileImageUrl", JsonNull)
                        put("isMe", u.str("guid") == me)
                        put("email", u.str("email"))
                        put("contactTypeFormatted", u.str("contact_type"))
                    })
                }
            })
        }
    }

    /** One page of a channel's messages, newest first; the cursor is the count already given. */
    private fun messagePage(call: GraphQlCall, channel: JsonObject, first: Int, after: String?): JsonObject {
        val all = call.store.all("chat_messages").filter { it.str("channel_guid") == channel.str("guid") }
            .sortedByDescending { it.str("createdAt") }
        val start = after?.toIntOrNull() ?: 0
        val page = all.drop(start).take(first)
        return buildJsonObject {
            put("__typename", "ChannelMessageConnectionWithTotalCount")
            put("pageInfo", buildJsonObject {
                put("startCursor", start.toString())
                put("endCursor", (start + page.size).toString())
                put("hasNextPage", start + page.size < all.size)
                put("hasPreviousPage", start > 0)
            })
            put("nodes", buildJsonArray { page.forEach { add(messageJson(call, it)) } })
        }
    }

    private fun messageJson(call: GraphQlCall, message: JsonObject): JsonObject = buildJsonObject {
        put("__typename", "ChannelMessage")
        put("guid", message.str("guid"))
        put("message", message.str("message"))
        put("createdAt", message.str("createdAt"))
        put("fromMe", message.str("from_guid") == me(call).str("guid"))
        put("user", buildJsonObject { put("name", user(call, message.str("from_guid"))?.fullName() ?: "") })
        put("attachments", JsonArray(emptyList()))
        put("isSystemMessage", message.bool("is_system_message"))
    }

    internal fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    /** The string value of [field], or "" when it is absent or null. */
    private fun JsonObject.opt(field: String): String = (this[field] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content ?: ""

    private fun JsonObject.int(field: String): Int? = (this[field] as? JsonPrimitive)?.content?.toIntOrNull()

    private fun JsonObject.strings(field: String): List<String> =
        (this[field] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()

    private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
}
