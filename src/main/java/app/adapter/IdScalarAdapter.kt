package app.adapter

import app.hermes.AusActionableErrorEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AusActionableErrorEnum enum as its raw string value; an unknown value reads as UNKNOWN__.
 */
object IdScalarAdapter : Adapter<AusActionableErrorEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusActionableErrorEnum =
    AusActionableErrorEnum.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusActionableErrorEnum) {
    writer.value(value.rawValue)
  }
}
