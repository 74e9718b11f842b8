package app.graphql.adapter

import app.graphql.AusSummaryFindingsForLoanQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

// QueryData
object LoanQueryAdapter : Adapter<AusSummaryFindingsForLoanQuery.QueryData> {
    /**
     * Single-entry list, so 0 is the only index that selects a field.
     */
    private val LOAN_NAMES = listOf("loan")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSummaryFindingsForLoanQuery.QueryData {
        var loan: AusSummaryFindingsForLoanQuery.Loan? = null
        loop@ while (true) {
            when (reader.selectName(LOAN_NAMES)) {
                // Both an explicit null and a missing "loan" key leave loan null, and neither is
                // treated as an error.
                0 -> loan = Adapters.nullable(Adapters.obj(LoanDataAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AusSummaryFindingsForLoanQuery.QueryData(loan = loan)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusSummaryFindingsForLoanQuery.QueryData) {
        writer.name("loan"); Adapters.nullable(Adapters.obj(LoanDataAdapter)).toJson(writer, customScalarAdapters, value.loan)
    }
}
