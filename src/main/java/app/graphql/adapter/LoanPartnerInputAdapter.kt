/*
 * Serializes the loan_partner variable of RemoveLoanPartnerFromLoanMutation by handing it to
 * LoanIdentityInputAdapter. Reading it from JSON is not supported and throws
 * IllegalStateException.
 */
package app.graphql.adapter

import app.adapter.LoanIdentityInputAdapter
import app.graphql.RemoveLoanPartnerFromLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanPartnerInputAdapter: Adapter<RemoveLoanPartnerFromLoanMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RemoveLoanPartnerFromLoanMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveLoanPartnerFromLoanMutation
    ) {
        writer.name("loan_partner")
        // loanPartner is written as a nested object through obj() alone, with no nullable()
        // wrapper.
        LoanIdentityInputAdapter.obj().toJson(writer, customScalarAdapters, value.loanPartner)
    }
}
