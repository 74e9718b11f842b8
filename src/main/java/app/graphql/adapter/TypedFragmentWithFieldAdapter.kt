/*
 * Converts GetVerificationOrderReportJsonQuery.VerificationOrder, which pairs __typename with a
 * fragment value, voaFields, that ReportFieldsAdapter builds from the same JSON object. Reading
 * scans the object once for __typename, rewinds, and lets ReportFieldsAdapter scan it again.
 * Writing emits __typename and then ReportFieldsAdapter's fields into the object the caller has
 * opened.
 */
package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import loan.graphql.ReportFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [GetVerificationOrderReportJsonQuery.VerificationOrder] together with its fragment fields. */
public object TypedFragmentWithFieldAdapter:
    Adapter<GetVerificationOrderReportJsonQuery.VerificationOrder>  {
  /**
   * Only __typename is matched in the first pass; any other key is passed over here and read by
   * ReportFieldsAdapter after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetVerificationOrderReportJsonQuery.VerificationOrder {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val voaFields = ReportFieldsAdapter.fromJson(reader, customScalarAdapters)

    return GetVerificationOrderReportJsonQuery.VerificationOrder(
      __typename = __typename!!,
      voaFields = voaFields
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetVerificationOrderReportJsonQuery.VerificationOrder
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ReportFieldsAdapter.toJson(writer, customScalarAdapters, value.voaFields)
  }
}
