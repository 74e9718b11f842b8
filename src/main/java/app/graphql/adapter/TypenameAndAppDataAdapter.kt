/*
 * Reads a borrower of the credit loan app borrowers query as its __typename plus a fragment that
 * PersonDetailsAdapter parses from the same JSON object. fromJson reads __typename first, then
 * rewinds so the fragment adapter sees every field. toJson writes __typename and lets
 * PersonDetailsAdapter add its own fields to the same object.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery.Borrower
import loan.graphql.BorrowerFragment2
import loan.graphql.PersonDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndAppDataAdapter :
    Adapter<Borrower> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Borrower {
        var typename: String? = null
        var borrowerFragment: BorrowerFragment2? = null
        // The loop runs only until the first result that is not __typename. After the rewind and
        // the fragment read it breaks, so it never reads past the fragment.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Go back to the start of the object so the fragment adapter reads it in full
                    reader.rewind()
                    borrowerFragment = PersonDetailsAdapter.fromJson(reader, customScalarAdapters)
                    break@loop
                }
            }
        }
        // Both parts are required. An object without __typename goes straight to the fragment
        // read, leaves typename null, and makes the !! throw.
        return Borrower(
            typename!!,
            borrowerFragment!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Borrower,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PersonDetailsAdapter.toJson(writer, customScalarAdapters, value.creditLoanAppBorrowerFragment)

    }
}
