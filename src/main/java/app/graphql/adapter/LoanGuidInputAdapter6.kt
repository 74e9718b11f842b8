/*
 * Writes the required loanGuid variable of GetAUSLoanBorrowersQuery; the adapter only serializes
 * variables, so fromJson refuses to parse.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanGuidInputAdapter6 : Adapter<GetAUSLoanBorrowersQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAUSLoanBorrowersQuery
    ) {
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetAUSLoanBorrowersQuery {
        // Reaching this means the adapter was given response data, which it never handles, so it
        // fails at once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }
}
