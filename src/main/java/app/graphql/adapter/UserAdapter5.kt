/*
 * Converts the Node entries of ShareFlowSearchPartnersQuery between JSON and Kotlin: a required id
 * plus five nullable strings for phone, email, names and profile image URL. fromJson reads the
 * keys in any order, assigns each one by its index in FIELD_NAMES, and builds the Node once the
 * keys run out. toJson writes all six keys back in the list's order.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchPartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Node
object UserAdapter5 : Adapter<ShareFlowSearchPartnersQuery.Node> {
    /**
     * Positions must line up with the when branches: index 0 is id, the only required field, and
     * indexes 1 through 5 are the nullable ones.
     */
    private val FIELD_NAMES = listOf("id", "unformatted_phone", "email", "lastName", "name", "profile_img_url")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchPartnersQuery.Node {
        var id: String? = null
        var unformatted_phone: String? = null
        var email: String? = null
        var lastName: String? = null
        var name: String? = null
        var profile_img_url: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // id uses the non-null StringAdapter, so an explicit JSON null for id fails here,
                // while the other five fields accept null.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> profile_img_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only id is forced with !!: a node with no id key throws NullPointerException, whereas
        // missing optional keys simply stay null in the Node.
        return ShareFlowSearchPartnersQuery.Node(id = id!!, unformatted_phone = unformatted_phone, email = email, lastName = lastName, name = name, profile_img_url = profile_img_url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchPartnersQuery.Node) {
        writer.name("id"); StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("unformatted_phone"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
        writer.name("email"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("lastName"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("name"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("profile_img_url"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)
    }
}
