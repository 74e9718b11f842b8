/*
 * Converts a chat-channel JSON object into ChatChannelFragment, and converts it back. fromJson
 * stores each of eight fields in its own local when that field's name is matched, in any order,
 * and builds the fragment after the loop ends. toJson emits all eight names in RESPONSE_NAMES
 * order, null values included. id, guid and unread are required; the rest may be missing. Decoding
 * and encoding updatedAt both depend on the adapter registered in customScalarAdapters, which is
 * looked up on each call.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MessageThreadAdapter : Adapter<ChatChannelFragment> {
    /**
     * The index of each name is the branch that stores it in fromJson, from id at 0 to users at 7.
     * Any change here has to be matched in the when.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "guid",
        "displayName",
        "unread",
        "previewText",
        "updatedAt",
        "userGuidsString",
        "users"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ChatChannelFragment {
        var _id: String? = null
        var _guid: String? = null
        var _displayName: String? = null
        var _unread: Boolean? = null
        var _previewText: String? = null
        var _updatedAt: Date? = null
        var _userGuidsString: String? = null
        var _users: List<ChatChannelFragment.User>? = null
        // Each pass handles one field, and a repeated field keeps its later value. The else branch
        // ends the loop when selectName returns no listed index.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _unread = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> _previewText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // updatedAt is decoded with the adapter that customScalarAdapters returns for
                // Iso8601DateTimeTypes.dateTimeType. The writer uses that same adapter.
                5 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                6 -> _userGuidsString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A null users value stays null. Otherwise ContactAdapter parses every element as
                // an object.
                7 -> _users = ContactAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If id, guid or unread never appeared, the matching !! throws NullPointerException. A
        // channel missing one of them fails to parse instead of getting defaults.
        return ChatChannelFragment(
            id = _id!!,
            guid = _guid!!,
            displayName = _displayName,
            unread = _unread!!,
            previewText = _previewText,
            updatedAt = _updatedAt,
            userGuidsString = _userGuidsString,
            users = _users
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChatChannelFragment
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("displayName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("unread")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.unread)
        writer.name("previewText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewText)
        writer.name("updatedAt")
        // The nullable wrapper lets a null updatedAt be written as JSON null instead of being
        // passed to the date adapter.
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("userGuidsString")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.userGuidsString)
        writer.name("users")
        // Each user is written through ContactAdapter inside an array, which is the shape fromJson
        // expects.
        ContactAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.users)
    }
}
