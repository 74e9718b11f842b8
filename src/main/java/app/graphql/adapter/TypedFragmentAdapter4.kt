/*
 * Reads and writes loan details that combine a "__typename" string with a fragment whose fields
 * sit in the same JSON object. fromJson makes two passes: the first picks out __typename and stops
 * at the first other selectName result, and after rewinding, TypenameAdapter4 reads the fragment
 * from the start of the object. toJson writes __typename followed by the fragment's own fields
 * into one flat object.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanProgressQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.TypenameAdapter4
import com.apollographql.apollo3.api.StringAdapter

internal object TypedFragmentAdapter4 : Adapter<LoanDetailsLoanProgressQuery.LoanDetails> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsLoanProgressQuery.LoanDetails {
        // Required: the !! in the return throws NullPointerException if the object had no
        // __typename.
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val loanDetailsFragment = TypenameAdapter4.fromJson(reader, customScalarAdapters)
        return LoanDetailsLoanProgressQuery.LoanDetails(
                typename = typename!!,
                loanDetailsFragment = loanDetailsFragment
                )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsLoanProgressQuery.LoanDetails
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        TypenameAdapter4.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
}
