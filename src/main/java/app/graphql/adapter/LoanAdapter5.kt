/*
 * Wraps the partners-for-loan query's data, whose single loan field may be null, and passes the
 * loan object itself to AgentsDataAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanAdapter5 : Adapter<GetPartnersForLoanQuery.GetPartnersForLoanData> {

    private val RESPONSE_NAMES: List<String> = listOf("loan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.GetPartnersForLoanData {
        var _loan: GetPartnersForLoanQuery.Loan? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a Kotlin null, and obj() reads the braces
                // around a non-null loan. A missing loan key also leaves the value null, which is
                // why the constructor call below has no !! and accepts an absent loan.
                0 -> _loan = AgentsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetPartnersForLoanQuery.GetPartnersForLoanData(
                loan = _loan
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.GetPartnersForLoanData) {
        writer.name("loan")
        AgentsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
