/*
 * Maps a User object to and from JSON using only its "company" field, which NameAdapter reads or
 * writes as an object or as JSON null. fromJson loops over the names of the already-opened object
 * until selectName yields anything but 0, then builds the User. toJson writes just the name and
 * value and leaves the braces to the caller.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CompanyDataAdapter2 : Adapter<GetPartnersForLoanQuery.User> {
    private val FIELD_NAMES = listOf("company")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPartnersForLoanQuery.User {
        // Null if the key never appears or holds JSON null; both lead to a User with no company.
        var company: GetPartnersForLoanQuery.Company? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> company = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return GetPartnersForLoanQuery.User(
                    company = company
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.User
    ) {
        writer.name("company")
        NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
}
