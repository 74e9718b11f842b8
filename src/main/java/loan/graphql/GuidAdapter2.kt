/*
 * Maps the OnCreditReport part of CompleteActivityDetails to and from a JSON object that holds
 * only a guid string.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter2 : Adapter<CompleteActivityDetails.OnCreditReport> {
  private val FIELD_NAMES = listOf(
    "guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.OnCreditReport {
    var _guid: String? = null

    // The labelled break leaves the while loop, not just the when, as soon as selectName returns
    // anything other than 0.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // guid is required; a missing key makes `!!` throw NullPointerException.
    return CompleteActivityDetails.OnCreditReport(
      guid = _guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteActivityDetails.OnCreditReport) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
