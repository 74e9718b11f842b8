package app.adapter

import app.hermes.AutomatedUnderwritingSystemType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AutomatedUnderwritingSystemType enum as its raw string value; an unknown value reads as UNKNOWN__.
 */
object TitleScalarAdapter : Adapter<AutomatedUnderwritingSystemType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutomatedUnderwritingSystemType =
    AutomatedUnderwritingSystemType.fromRawValue(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutomatedUnderwritingSystemType) {
    writer.value(value.rawValue)
  }
}
