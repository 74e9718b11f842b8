/*
 * Parses a borrower of the VOIE loan app details query from an object carrying __typename plus the
 * fields of a VOIELoanAppBorrowerFragment, which ContactInfoAdapter reads after a rewind. Writing
 * puts __typename first, then the fragment's own fields, into the same object.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery.Borrower
import loan.graphql.ContactInfoAdapter
import loan.graphql.VOIELoanAppBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndOtherDataAdapter :
    Adapter<app.graphql.GetVOIELoanAppDetailsQuery.Borrower> {
    private val RESPONSE_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Borrower {
        var typename: String? = null
        var loanAppBorrowerFragment: VOIELoanAppBorrowerFragment? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // __typename is the only entry in RESPONSE_KEYS, so 0 is the only match. The first
                // other result switches to the fragment read.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Go back to the start of the object so the fragment adapter reads it in full
                    reader.rewind()
                    loanAppBorrowerFragment = ContactInfoAdapter.fromJson(reader, customScalarAdapters)
                    break@loop
                }
            }
        }
        // typename and the fragment must both be present. A null in either one makes its !! throw.
        return Borrower(
            typename!!,
            loanAppBorrowerFragment!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Borrower,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ContactInfoAdapter.toJson(writer, customScalarAdapters, value.vOIELoanAppBorrowerFragment)

    }
}
