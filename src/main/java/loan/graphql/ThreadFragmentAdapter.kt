/*
 * Reads a borrower object in two passes. The first pass takes only __typename; after rewinding,
 * the second passes the whole object to ContactFragmentAdapter, and both results are joined into
 * BorrowerData.Borrower. toJson writes __typename and then lets ContactFragmentAdapter add its
 * output to the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.EvidenceOfInsuranceTaskWrapper as BorrowerData
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThreadFragmentAdapter : Adapter<BorrowerData.Borrower> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            BorrowerData.Borrower {
        var _typename: String? = null
        // Only index 0 is handled, and any other result from selectName ends this first pass.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so the fragment adapter reads the same object again
        reader.rewind()
        // This runs on the rewound reader, so ContactFragmentAdapter starts again from the
        // beginning of the object. Its result is stored as loanBorrowerFragment.
        val __borrowerRecord = ContactFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw NullPointerException, even if the fragment read
        // succeeded.
        return BorrowerData.Borrower(
            typename = _typename!!,
            loanBorrowerFragment = __borrowerRecord
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BorrowerData.Borrower
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No name is written first, so ContactFragmentAdapter's output is placed in the object
        // that already holds __typename.
        ContactFragmentAdapter.toJson(writer, customScalarAdapters,
            value.loanBorrowerFragment)
    }
}
