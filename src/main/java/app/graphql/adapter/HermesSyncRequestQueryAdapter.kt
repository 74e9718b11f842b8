/*
 * Converts HermesSyncStatusQuery.HermesSyncStatusData to and from JSON. Its single
 * hermesSyncRequestQuery object is handed to TypenameNodeAdapter through a buffered, nullable
 * object wrapper.
 */
package app.graphql.adapter

import app.graphql.HermesSyncStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of HermesSyncStatusQuery: the most recent sync request, which may be null.
 */
object HermesSyncRequestQueryAdapter : Adapter<HermesSyncStatusQuery.HermesSyncStatusData> {
  private val RESPONSE_NAMES: List<String> = listOf("hermesSyncRequestQuery")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncStatusQuery.HermesSyncStatusData {
    var _hermesSyncRequestQuery: HermesSyncStatusQuery.HermesSyncRequestQuery? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so that TypenameNodeAdapter may rewind within it. A JSON
        // null or a missing key leaves the property null, and other keys are skipped.
        0 -> _hermesSyncRequestQuery = TypenameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return HermesSyncStatusQuery.HermesSyncStatusData(
      hermesSyncRequestQuery = _hermesSyncRequestQuery
    )
  }

  /**
   * Writes the key on every call, with JSON null when the value is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncStatusQuery.HermesSyncStatusData) {
    writer.name("hermesSyncRequestQuery")
    TypenameNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.hermesSyncRequestQuery)
  }
}
