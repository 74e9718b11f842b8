/*
 * Converts the data of BorrowerContextCheckQuery to and from JSON. Its only field,
 * contextPickerContext, is delegated to SideMenuAdapter wrapped as a nullable object, so a JSON
 * null becomes a null property and a null property is written back as JSON null.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of BorrowerContextCheckQuery: the context picker context, which may be null.
 */
object ContextPickerContextAdapter : Adapter<BorrowerContextCheckQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("contextPickerContext")

  /**
   * Reads fields until selectName returns -1 at the end of the object; fields other than
   * contextPickerContext are skipped by the reader. A response that lacks the key gives Data with
   * a null context rather than an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextCheckQuery.Data {
    var _contextPickerContext: BorrowerContextCheckQuery.ContextPickerContext? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _contextPickerContext = SideMenuAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return BorrowerContextCheckQuery.Data(
      contextPickerContext = _contextPickerContext
    )
  }

  /**
   * Writes the key even when the value is null, so the output then holds contextPickerContext:
   * null instead of leaving the key out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextCheckQuery.Data) {
    writer.name("contextPickerContext")
    SideMenuAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextPickerContext)
  }
}
