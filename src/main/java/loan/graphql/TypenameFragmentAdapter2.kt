/*
 * Converts BorrowerPairFragment.Borrower to and from JSON, pairing __typename with fields handled
 * by ContactFragmentAdapter. Reading takes __typename in a first pass, rewinds, then lets
 * ContactFragmentAdapter read the whole object again into loanBorrowerFragment. Writing emits
 * __typename and then the contact fields into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter2 : Adapter<BorrowerPairFragment.Borrower> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerPairFragment.Borrower {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object.
        reader.rewind()
        // Depends on the rewind above, so ContactFragmentAdapter sees the object from its first
        // field.
        val loanBorrowerFragment = ContactFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws if __typename was missing from the response.
        return BorrowerPairFragment.Borrower(
          __typename = typename!!,
          loanBorrowerFragment = loanBorrowerFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerPairFragment.Borrower) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Written without a preceding name, so these fields stay flat inside the Borrower object.
        ContactFragmentAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerFragment)
    }
}
