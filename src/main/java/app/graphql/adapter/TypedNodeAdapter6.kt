/*
 * Reads and writes AppUsersQuery.LoanProperty, whose own field is only __typename while the rest
 * comes from a fragment handled by AddressAdapter. The object is read twice, once here for
 * __typename and once by AddressAdapter after a rewind; writing puts both into one flat object.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery
import loan.graphql.Address
import loan.graphql.AddressAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter6 : Adapter<AppUsersQuery.LoanProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUsersQuery.LoanProperty {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // AddressAdapter reads the object from its start, so it can see __typename too; rewind
        // requires a reader that buffers the object.
        val loan_property_fragment: Address = AddressAdapter.fromJson(reader, customScalarAdapters)

        // __typename!! throws NullPointerException if the object carried no __typename key.
        return AppUsersQuery.LoanProperty(
            typename = __typename!!,
            loanPropertyFragment = loan_property_fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUsersQuery.LoanProperty) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The address fields follow __typename in the same object, with no nested key around them.
        AddressAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
    }
}
