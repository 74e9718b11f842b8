/*
 * Serializes the three variables of the verification order report query as JSON fields; it is
 * write-only, so reading throws IllegalStateException. toJson writes isLoanApp, isLoan and
 * ownerGuid in that order with no Optional checks, so every output carries all three keys.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object LoanStatusInputAdapter : Adapter<GetVerificationOrderReportJsonQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetVerificationOrderReportJsonQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetVerificationOrderReportJsonQuery
    ) {

        // Opening and closing the object is left to the caller; only name-value pairs are emitted
        // here.
        writer.name("isLoanApp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoanApp)

        writer.name("isLoan")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoan)

        writer.name("ownerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    }
}
