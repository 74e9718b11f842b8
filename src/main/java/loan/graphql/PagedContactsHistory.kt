/*
 * Builds an AppUserQuery.AppUser from JSON in two passes over the same object. The first pass
 * reads the __typename field, and after a rewind LoanAppUserFragmentAdapter reads the whole object
 * again. toJson writes the same two parts in the same order into one object.
 */
package loan.graphql

import loan.graphql.AppUserQuery as Loan
import loan.graphql.LoanAppUserFragmentAdapter as ServicerProfileAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PagedContactsHistory : Adapter<Loan.AppUser> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Loan.AppUser {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns the reader to the start of the current object, so the fragment adapter
        // sees every field, including those the first loop went past.
        reader.rewind()
        val loanAppUserFragment = ServicerProfileAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if __typename was absent.
        return Loan.AppUser(
            typename = typename!!,
            loanAppUserFragment = loanAppUserFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Loan.AppUser
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ServicerProfileAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
