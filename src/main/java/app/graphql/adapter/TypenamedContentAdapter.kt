/*
 * Converts a borrower of GetAusLoanAppBorrowersQuery between JSON and Borrower, which combines
 * __typename with a fragment that NameAdapter reads from the same object. Parsing takes two
 * passes: the typename first, then a rewind so NameAdapter sees every field. Writing emits the
 * typename and lets NameAdapter add the fragment fields to the same object.
 */
package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery.Borrower
import loan.graphql.NameAdapter
import loan.graphql.BorrowerFragment as NameFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedContentAdapter : Adapter<Borrower> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Borrower {
        var typename: String? = null
        var fragment: NameFragment
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Rewind so the fragment adapter reads the whole object again
        reader.rewind()
        // fragment is declared without a value and set only here, once the rewind has repositioned
        // the reader.
        fragment = NameAdapter.fromJson(reader, customScalarAdapters)
        return Borrower(
            typename!!,
            fragment
        )
    }

    /**
     * No object braces are written here, so the caller must already have the object open.
     * __typename comes before the fragment fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Borrower) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        NameAdapter.toJson(writer, customScalarAdapters, value.aUSLoanAppBorrowerFragment)
    }
}
