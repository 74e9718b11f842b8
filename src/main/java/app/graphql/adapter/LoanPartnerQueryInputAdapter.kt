/*
 * Writes the loan_partner variable of UpdateLoanPartnerMutation as a nested object using
 * LoanIdentityInputAdapter, the same way the remove-partner mutation does. fromJson throws because
 * this type is only sent, never read.
 */
package app.graphql.adapter

import app.adapter.LoanIdentityInputAdapter
import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanPartnerQueryInputAdapter: Adapter<UpdateLoanPartnerMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateLoanPartnerMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLoanPartnerMutation
    ) {
        writer.name("loan_partner")
        // The enclosing JSON object must already be open, since this adds only one name and its
        // value.
        LoanIdentityInputAdapter.obj().toJson(writer, customScalarAdapters, value.loanPartner)
    }
}
