/*
 * Converts an AusFindingLite to and from JSON. fromJson matches keys against RESPONSE_NAMES and
 * reads two optional scalars through TokenScalarAdapter and UrlScalarAdapter. It reads a required
 * timestamp through the Date adapter in customScalarAdapters, then builds the object. toJson
 * writes the four keys in the same order.
 */
package loan.graphql

import app.adapter.TokenScalarAdapter
import app.adapter.UrlScalarAdapter
import app.hermes.Iso8601DateTimeTypes
import app.hermes.LoanProgramType
import app.hermes.RiskAssessmentResult
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

// Reads and writes the guid, riskAssessment, loanType and submissionAt fields of an AusFindingLite.
public object LoanAdapter : Adapter<AusFindingLite> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "riskAssessment",
    "loanType",
    "submissionAt",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingLite {
    var guid: String? = null
    var riskAssessment: RiskAssessmentResult? = null
    var loanType: LoanProgramType? = null
    var submissionAt: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // TokenScalarAdapter decodes riskAssessment as a RiskAssessmentResult. nullable() turns a
        // JSON null into a null field without calling that adapter.
        1 -> riskAssessment = TokenScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> loanType = UrlScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
        // Unlike the other fields, the date adapter here is not wrapped in nullable(), so
        // submissionAt is treated as required.
        3 -> submissionAt = customScalarAdapters
            .responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid and submissionAt both go through !!, so an object missing either key throws
    // NullPointerException here instead of returning a partial result.
    return AusFindingLite(
      guid = guid!!,
      riskAssessment = riskAssessment,
      loanType = loanType,
      submissionAt = submissionAt!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingLite) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("riskAssessment")
    TokenScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.riskAssessment)

    writer.name("loanType")
    UrlScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.loanType)

    writer.name("submissionAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
        .toJson(writer, customScalarAdapters, value.submissionAt)
  }
}
