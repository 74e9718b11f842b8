/*
 * Converts a Loan of GetPartnersThroughLoanQuery to and from JSON through its partners array. Each
 * entry is an object read and written by UserDetailsAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery

import app.graphql.GetPartnersThroughLoanQuery.Loan
import app.graphql.GetPartnersThroughLoanQuery.Partner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PartnersDataAdapter : Adapter<Loan> {
    private val RESPONSE_KEYS = listOf("partners")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Loan {
        // The declared type List<GetPartnersThroughLoanQuery.Partner>? allows a missing or null
        // array. The chain has no nullable() inside list(), so entries are not read as nullable.
        var partners: List<GetPartnersThroughLoanQuery.Partner>? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // The result type List<GetPartnersThroughLoanQuery.Partner?>? allows both a null list and null entries; b
                // uses the same chain to write it.
                0 -> partners = UserDetailsAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Loan(
            partners = partners
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Loan) {
        writer.name("partners")
        // A null partners list is written as JSON null, and the partners key itself is emitted on
        // every call.
        UserDetailsAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.partners)
    }

}
