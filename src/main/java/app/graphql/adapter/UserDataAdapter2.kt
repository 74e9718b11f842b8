/*
 * Converts a Node of ProspectsQuery between JSON and its Kotlin form: two required strings, five
 * optional strings and an optional creation timestamp. The created_at value goes through the
 * custom scalar adapter registered for Iso8601DateTimeTypes.dateTimeType. That adapter is looked
 * up in the CustomScalarAdapters passed in on every call rather than cached. JSON keys use
 * snake_case while the Kotlin properties use camelCase.
 */
package app.graphql.adapter

import app.graphql.ProspectsQuery.Node
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object UserDataAdapter2 : Adapter<Node> {
    /**
     * Each name's position is its branch index in fromJson (id is 0, created_at is 7), so this
     * list and the when branches must change together.
     */
    private val RESPONSE_KEYS = listOf("id", "guid", "first_name", "last_name", "full_name", "email", "unformatted_phone", "created_at")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
        var id: String? = null
        var guid: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var fullName: String? = null
        var email: String? = null
        var unformattedPhone: String? = null
        var createdAt: Date? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // id and guid use the non-null StringAdapter, so a JSON null in either is not
                // accepted as null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The date adapter is wrapped in nullable(), so a JSON null gives createdAt = null
                // without reaching the custom adapter.
                7 -> createdAt = customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id and guid must have been seen in the input, or the !! throws NullPointerException,
        // while the other six fields default to null when absent. The JSON key id is stored in the
        // Kotlin property id2.
        return Node(
            id2 = id!!,
            guid = guid!!,
            firstName = firstName,
            lastName = lastName,
            fullName = fullName,
            email = email,
            unformattedPhone = unformattedPhone,
            createdAt = createdAt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
        writer.name("id")
        // toJson writes all eight keys in RESPONSE_KEYS order, and each null optional field is
        // written as JSON null rather than left out.
        StringAdapter.toJson(writer, customScalarAdapters, value.id2)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("first_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("last_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("full_name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
        writer.name("created_at")
        customScalarAdapters.responseAdapterFor<java.util.Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    }

}
