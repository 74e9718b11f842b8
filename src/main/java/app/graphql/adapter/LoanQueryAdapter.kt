/*
 * Maps the top-level data of AusSummaryFindingsForLoanQuery, a single nullable loan object, to and
 * from JSON. The loan's own fields are delegated to DuFindingsStatusAdapter, wrapped by obj() and
 * nullable().
 */
package app.graphql.adapter

import app.graphql.AusSummaryFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// QueryData
object LoanQueryAdapter : Adapter<AusSummaryFindingsForLoanQuery.QueryData> {
    private val LOAN_NAMES = listOf("loan")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusSummaryFindingsForLoanQuery.QueryData {
        var loan: AusSummaryFindingsForLoanQuery.Loan? = null
        loop@ while (true) {
            when (reader.selectName(LOAN_NAMES)) {
                // nullable() turns a JSON null into a null loan, and obj() consumes the object's
                // braces around the field reads done by DuFindingsStatusAdapter.
                0 -> loan = DuFindingsStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // When the loan key never appears, loan is still null here, so a missing key and an
        // explicit null give the same result.
        return AusSummaryFindingsForLoanQuery.QueryData(loan = loan)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusSummaryFindingsForLoanQuery.QueryData) {
        writer.name("loan"); DuFindingsStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
