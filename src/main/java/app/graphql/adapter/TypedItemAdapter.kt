/*
 * Reads the loan object of the bottom sheet loan query as its __typename plus one fragment that
 * LoanAppAdapter2 always parses, and writes both back into the same object.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery.Loan
import loan.graphql.LoanAppAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedItemAdapter : Adapter<Loan> {

    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The loop consumed __typename, so the reader is rewound to the object's start before
        // LoanAppAdapter2 reads the whole object again.
        reader.rewind()
        val bottomSheetLoanFragment = LoanAppAdapter2.fromJson(reader, customScalarAdapters)

        return Loan(
                typename = typename!!,
                bottomSheetLoanFragment = bottomSheetLoanFragment
        )
    }

    /**
     * The fragment's fields are written after __typename into the same object, with no separate
     * key for the fragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        LoanAppAdapter2.toJson(writer, customScalarAdapters, value.bottomSheetLoanFragment)
    }
}
