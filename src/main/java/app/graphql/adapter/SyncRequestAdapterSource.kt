/*
 * Reads and writes the sync request returned by the sync mutation as a __typename plus one
 * fragment model. fromJson first scans the object for __typename, then rewinds and lets
 * StateTimestampsAdapter read the fragment's fields from that same object; toJson writes
 * __typename and then the fragment's fields into the one open object.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.StateTimestampsAdapter

/**
 * Reads and writes HermesSyncRequestMutation.SyncRequest, its fields selected by the fragment that follows __typename.
 */
object SyncRequestAdapterSource : Adapter<HermesSyncRequestMutation.SyncRequest> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation.SyncRequest {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The scan above has consumed the object, so rewinding returns to its first name and the
    // fragment adapter sees every field; this needs a reader that can rewind.
    reader.rewind()
    val _hermesSyncFragment = StateTimestampsAdapter.fromJson(reader, customScalarAdapters)
    return HermesSyncRequestMutation.SyncRequest(
      __typename = _typename!!,
      hermesSyncFragment = _hermesSyncFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation.SyncRequest) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so its fields go flat into the current object beside
    // __typename.
    StateTimestampsAdapter.toJson(writer, customScalarAdapters, value.hermesSyncFragment)
  }
}
