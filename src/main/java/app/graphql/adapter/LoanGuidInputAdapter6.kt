package app.graphql.adapter

import app.graphql.GetAUSLoanBorrowersQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Serializes the single loanGuid variable. Reading it back is unsupported: fromJson always throws
 * IllegalStateException.
 */
object LoanGuidInputAdapter6 : Adapter<GetAUSLoanBorrowersQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAUSLoanBorrowersQuery
    ) {
        writer.name("loanGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetAUSLoanBorrowersQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
