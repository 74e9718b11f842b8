/*
 * Converts a credit report JSON object into CreditReport and back, reading six fields by their
 * position in FIELD_NAMES. The creditDetails list is passed element by element to
 * BorrowerScoresAdapter, wrapped by obj() so that each element is read as its own object.
 * creditType goes through CreditTypeAdapter.
 */
package app.graphql.adapter

import app.adapter.CreditTypeAdapter

import app.graphql.GetCreditStatusQuery.CreditReport
import app.hermes.CreditType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object CreditSummaryAdapter : Adapter<CreditReport> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreditReport {
        var _guid: String? = null
        var _creditType: CreditType? = null
        var _updatedDate: String? = null
        var _qualifyingScore: Int? = null
        var _imageUrl: String? = null
        var _creditDetails: List<app.graphql.GetCreditStatusQuery.CreditDetail>? = null
        // Each pass consumes one recognized field, and the loop ends when selectName returns an
        // index not handled below.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _creditType = CreditTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> _updatedDate = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _qualifyingScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> _creditDetails = BorrowerScoresAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid, creditType, updatedDate and creditDetails are required, so if any was absent the
        // !! throws NullPointerException. qualifyingScore and imageUrl simply stay null.
        return CreditReport(
            guid = _guid!!,
            creditType = _creditType!!,
            updatedDate = _updatedDate!!,
            qualifyingScore = _qualifyingScore,
            imageUrl = _imageUrl,
            creditDetails = _creditDetails!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreditReport,
    ) {
        // Fields are written in FIELD_NAMES order. toJson writes names and values only, so the
        // enclosing object braces come from the caller, such as an obj() wrapper.
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("creditType")
        CreditTypeAdapter.toJson(writer, customScalarAdapters, value.creditType)
        writer.name("updatedDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.updatedDate)
        writer.name("qualifyingScore")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.qualifyingScore)
        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("creditDetails")
        BorrowerScoresAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditDetails)
    }

    /**
     * Order matters because the when branches in fromJson match these positions, so a new field
     * must be appended here together with a branch of the same index.
     */
    private val FIELD_NAMES = listOf(
        "guid",
        "creditType",
        "updatedDate",
        "qualifyingScore",
        "imageUrl",
        "creditDetails",
    )
}
