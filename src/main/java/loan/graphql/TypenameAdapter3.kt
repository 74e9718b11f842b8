/*
 * Converts an ObLoan between JSON and objects by handling __typename itself and passing the rest
 * of the same object to RateLockAdapter. Reading takes two passes over one JSON object: the loop
 * picks out __typename, then rewind lets RateLockAdapter read the whole object from its start.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAdapter3 : Adapter<PaginatedLoanSnapshotFragment.ObLoan> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.ObLoan {

        var typename: String? = null

        // Reads the listed field until the reader reaches a name outside RESPONSE_NAMES
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Goes back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        val obLoanFragment = RateLockAdapter.fromJson(reader, customScalarAdapters)

        return PaginatedLoanSnapshotFragment.ObLoan(
            typename = typename!!,
            obLoanFragment = obLoanFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.ObLoan) {

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Writes the fragment fields into the same object right after __typename, with no nested
        // name.
        RateLockAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
    }

}
