/*
 * Builds an AppUser in two passes over one object. __typename is read first; then the reader is
 * rewound, and ServicerProfileAdapter, the alias this file gives LoanAppUserFragmentAdapter,
 * parses the whole object into loanAppUserFragment.
 */
package app.graphql.adapter

import app.graphql.AppUserQuery.AppUser
import loan.graphql.LoanAppUserFragmentAdapter as ServicerProfileAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameUnionAdapter : Adapter<AppUser> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUser {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Keys other than __typename are skipped in this pass and left for the fragment
                // adapter. A missing __typename makes the typename!! below throw.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it in full
        reader.rewind()
        val fragment = ServicerProfileAdapter.fromJson(reader, customScalarAdapters)
        return AppUser(
            typename = typename!!,
            loanAppUserFragment = fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written into the same object right after __typename, so the
        // output is flat rather than nested.
        ServicerProfileAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
    }

}
