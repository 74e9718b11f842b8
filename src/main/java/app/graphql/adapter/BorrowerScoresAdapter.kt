/*
 * Reads and writes the CreditDetail object of GetCreditStatusQuery, which pairs a borrower type
 * with a list of bureau scores. fromJson collects both fields in whatever order selectName reports
 * them, then requires both of them. toJson writes them in a fixed order. The borrower type goes
 * through CreditBorrowerTypeAdapter, and each score object goes through BureauScoreAdapter wrapped
 * as a list of objects.
 */
package app.graphql.adapter

import app.adapter.CreditBorrowerTypeAdapter
import app.graphql.GetCreditStatusQuery
import app.hermes.CreditBorrowerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object BorrowerScoresAdapter: Adapter<GetCreditStatusQuery.CreditDetail> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCreditStatusQuery.CreditDetail {
        var borrowerType: CreditBorrowerType? = null
        var creditScores: List<app.graphql.GetCreditStatusQuery.CreditScore>? = null

        while(true) {
            // Both fields are required. If either key is absent, the !! used when building
            // CreditDetail throws a NullPointerException instead of returning a partial result.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> borrowerType = CreditBorrowerTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> creditScores = BureauScoreAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else ->
                    return GetCreditStatusQuery.CreditDetail(
                        borrowerType = borrowerType!!,
                        creditScores = creditScores!!,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCreditStatusQuery.CreditDetail
    ) {
        writer.name("borrowerType")
        CreditBorrowerTypeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
        writer.name("creditScores")
        BureauScoreAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditScores)
    }

    /**
     * Branch indexes follow this order, so the list and the when branches must be reordered
     * together or values reach the wrong adapter.
     */
    private val FIELD_NAMES = listOf("borrowerType", "creditScores")
}
