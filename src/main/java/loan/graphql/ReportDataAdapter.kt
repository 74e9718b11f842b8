/*
 * Reads and writes BorrowerPairFragment's CoBorrower, which pairs the __typename string with data
 * that ContactFragmentAdapter parses from the same JSON object. fromJson takes two passes over
 * that object, and toJson writes both parts into one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReportDataAdapter : Adapter<BorrowerPairFragment.CoBorrower> {
    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            BorrowerPairFragment.CoBorrower {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewinding returns the reader to the start of the current object, so
        // ContactFragmentAdapter reads the object's fields from the beginning after the __typename
        // pass. The reader in use must support rewind.
        reader.rewind()
        var loanBorrowerFragment = ContactFragmentAdapter.fromJson(reader, customScalarAdapters)
        return BorrowerPairFragment.CoBorrower(
            typename = typename!!,
            loanBorrowerFragment = loanBorrowerFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BorrowerPairFragment.CoBorrower,
    ) {
        // The fragment's fields follow __typename at the same level, not under a nested key.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ContactFragmentAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerFragment)
    }
}
