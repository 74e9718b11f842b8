/*
 * Reads and writes AppUserQuery.Loan, which pairs the object's __typename with fields read through
 * LoanPairAdapter. fromJson makes two passes over the same JSON object: first for __typename,
 * then, after rewinding, for the borrower pair. toJson writes both parts into one flat object.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardTypenameAdapter : Adapter<AppUserQuery.Loan> {

    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserQuery.Loan {

        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start.
        reader.rewind()

        // After the rewind, LoanPairAdapter reads from the object's first field again rather than
        // from where the typename loop stopped.
        val borrowerPair = LoanPairAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required. If the key never appeared, the !! throws here.
        return AppUserQuery.Loan(
            __typename = typename!!,
            borrowerPair = borrowerPair
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUserQuery.Loan) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoanPairAdapter.toJson(writer, customScalarAdapters, value.borrowerPair)
    }
}
