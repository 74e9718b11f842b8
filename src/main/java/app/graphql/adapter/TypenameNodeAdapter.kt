/*
 * Reads and writes HermesSyncRequestQuery from HermesSyncStatusQuery, combining its __typename
 * with a hermesSyncFragment that StateTimestampsAdapter parses. Parsing makes two passes over one
 * JSON object: the loop picks out __typename, the reader is rewound, and StateTimestampsAdapter
 * reads the object from the start. Writing is a single pass, with __typename first and then the
 * fragment's fields in the same object.
 */
package app.graphql.adapter

import app.graphql.HermesSyncStatusQuery
import loan.graphql.StateTimestampsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameNodeAdapter : Adapter<HermesSyncStatusQuery.HermesSyncRequestQuery> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncStatusQuery.HermesSyncRequestQuery {
    var typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val hermesSyncFragment = StateTimestampsAdapter.fromJson(reader, customScalarAdapters)
    return HermesSyncStatusQuery.HermesSyncRequestQuery(
        typename = typename!!,
        hermesSyncFragment = hermesSyncFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: HermesSyncStatusQuery.HermesSyncRequestQuery) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No beginObject or endObject is called here, so the fragment's fields land in the object
    // already opened around this call, next to __typename.
    StateTimestampsAdapter.toJson(writer, customScalarAdapters, value.hermesSyncFragment)
  }
}
