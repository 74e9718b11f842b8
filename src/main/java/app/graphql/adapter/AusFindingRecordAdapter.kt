/*
 * Reads and writes the response data of AusFindingQuery, whose only field is the nullable object
 * under "ausFindingRecord". That object is handed to TypenameNodeAdapter3 in both directions.
 */
package app.graphql.adapter

import app.graphql.AusFindingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AusFindingRecordAdapter : Adapter<AusFindingQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("ausFindingRecord")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingQuery.Data {
    var ausFindingRecord: AusFindingQuery.AusFindingRecord? = null

    // selectName yields 0 for the one listed key, and any other result ends the loop. If the key
    // never appears, ausFindingRecord stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ausFindingRecord = TypenameNodeAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFindingQuery.Data(
      ausFindingRecord = ausFindingRecord
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingQuery.Data) {
    writer.name("ausFindingRecord")
    TypenameNodeAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.ausFindingRecord)
  }
}
