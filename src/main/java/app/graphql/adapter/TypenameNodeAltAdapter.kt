/*
 * Reads and writes a verification order of the VOA activity feed query as its __typename and a
 * fragment model handled by ReportFieldsAdapter. Both reads walk the same JSON object: first a
 * scan for __typename, then a rewind so that ReportFieldsAdapter can read the fragment's own
 * fields.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedVOAQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ReportFieldsAdapter

/**
 * Reads and writes ActivityFeedVOAQuery.VerificationOrder, its fields selected by the fragment that follows __typename.
 */
object TypenameNodeAltAdapter : Adapter<ActivityFeedVOAQuery.VerificationOrder> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedVOAQuery.VerificationOrder {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind is needed because the first loop has read to the end of the object.
    reader.rewind()
    val _voaFields = ReportFieldsAdapter.fromJson(reader, customScalarAdapters)
    return ActivityFeedVOAQuery.VerificationOrder(
      __typename = _typename!!,
      voaFields = _voaFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedVOAQuery.VerificationOrder) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are added to the object that already holds __typename, which matches
    // the flat shape that fromJson reads.
    ReportFieldsAdapter.toJson(writer, customScalarAdapters, value.voaFields)
  }
}
