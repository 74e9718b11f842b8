/*
 * Reads and writes VerificationOrder1, which pairs the __typename string with fields that
 * ReportFieldsAdapter parses from the same JSON object. fromJson passes over the object twice:
 * first it picks out __typename, then it rewinds and ReportFieldsAdapter reads the object again.
 * toJson writes __typename and then lets ReportFieldsAdapter write into the same object.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery.VerificationOrder1
import loan.graphql.ReportFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameObjectAdapter: Adapter<VerificationOrder1> {
  private val FIELD_NAMES= listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerificationOrder1 {
    var typename : String? = null

    while (reader.selectName(FIELD_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // go back to the start of the object so the fragment adapter reads it again
    reader.rewind()

    val voaFields= ReportFieldsAdapter.fromJson(reader, customScalarAdapters);

    // typename!! throws NullPointerException if the object had no __typename key.
    return VerificationOrder1(
            typename = typename!!,
            voaFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerificationOrder1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No beginObject or endObject is called here, so ReportFieldsAdapter writes its fields into
    // the same object, right after __typename.
    ReportFieldsAdapter.toJson(writer, customScalarAdapters, value.voaFields)
  }
}
