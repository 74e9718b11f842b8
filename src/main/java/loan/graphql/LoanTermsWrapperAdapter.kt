/*
 * Maps the snake_case keys of an AUS findings summary to LoanTermsWrapper and back. fromJson
 * gathers the five keys in any order. It hands the date to the custom scalar adapter registered
 * for the date-time type, and the two nested objects to RatiosAdapter and LoanTermsAdapter. toJson
 * writes the keys in a fixed order, writing JSON null for any absent optional part.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

/** Reads and writes the AusFindingsSummaryType fragment's fields, flat in the enclosing object. */
object LoanTermsWrapperAdapter : Adapter<LoanTermsWrapper> {
  /**
   * Keys are snake_case as the response carries them, and each key's index here is its branch in
   * fromJson.
   */
  private val RESPONSE_NAMES = listOf("aus_identifier", "submission_date", "recommendation", "analysis",
      "loan_detail")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTermsWrapper {
    var ausIdentifier: String? = null
    var submissionDate: Date? = null
    var recommendation: String? = null
    var analysis: AusFindingsType.Analysis? = null
    var loanDetail: LoanTermsWrapper.LoanTerms? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ausIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
        // The date adapter is looked up from customScalarAdapters on every read, so whatever
        // adapter is registered for the date-time scalar decides the accepted format. nullable()
        // turns a JSON null into a null Date.
        1 -> submissionDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .nullable().fromJson(reader, customScalarAdapters)
        2 -> recommendation = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens and closes the nested object. The nullable() outside it lets a JSON null
        // analysis or loan_detail come through as null without reaching the object adapter.
        3 -> analysis = RatiosAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> loanDetail = LoanTermsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // aus_identifier and recommendation are non-null in the fragment; a response without them throws.
    return LoanTermsWrapper(
      ausIdentifier = ausIdentifier!!,
      submissionDate = submissionDate,
      recommendation = recommendation!!,
      analysis = analysis,
      loanDetail = loanDetail,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanTermsWrapper) {
    writer.name("aus_identifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.ausIdentifier)
    writer.name("submission_date")
    // Uses the same registered scalar adapter as fromJson, so written dates are in the format that
    // reads expect.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
        .toJson(writer, customScalarAdapters, value.submissionDate)
    writer.name("recommendation")
    StringAdapter.toJson(writer, customScalarAdapters, value.recommendation)
    writer.name("analysis")
    RatiosAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.analysis)
    writer.name("loan_detail")
    LoanTermsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanDetail)
  }
}
