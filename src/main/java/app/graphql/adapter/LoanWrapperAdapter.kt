/*
 * Builds the data of FullLoanQuery from its single loan field, handing that object to
 * TypenameWrapperAdapter4 and writing it back the same way.
 */
package app.graphql.adapter

import app.graphql.FullLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanWrapperAdapter: Adapter<FullLoanQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FullLoanQuery.Data {
        var _loan: FullLoanQuery.Loan? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole loan object in memory, which a rewind inside it
                // requires, and nullable() turns a JSON null into a null loan.
                0 -> _loan = TypenameWrapperAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without a loan key also produces a null loan rather than an error.
        return FullLoanQuery.Data(
            loan = _loan
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FullLoanQuery.Data
    ) {
        writer.name("loan")
        TypenameWrapperAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
    }

    private val RESPONSE_NAMES: List<String> = listOf("loan")
}
