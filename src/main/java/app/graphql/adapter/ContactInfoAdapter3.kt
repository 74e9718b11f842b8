/*
 * Maps one node of ShareFlowSearchAppUsersQuery to and from JSON with five string fields, where id
 * is required and the other four may be null. fromJson collects the fields in whatever order their
 * keys arrive and then builds the Node; toJson writes them back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchAppUsersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter3 : Adapter<ShareFlowSearchAppUsersQuery.Node> {
    /**
     * The position of each name is the number selectName returns for it, so reordering this list
     * means renumbering the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "unformatted_phone", "email", "lastName", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery.Node {
        var id: String? = null
        var unformattedPhone: String? = null
        var email: String? = null
        var lastName: String? = null
        var name: String? = null

        // A repeated key overwrites the earlier value, and the else branch ends the loop once
        // selectName gives no index from the list.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter has no null case, so id has to be a non-null string.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id!! throws NullPointerException when no id key was read; missing optional keys simply
        // stay null.
        return ShareFlowSearchAppUsersQuery.Node(
            id!!,
            unformattedPhone,
            email,
            lastName,
            name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery.Node) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("unformatted_phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
