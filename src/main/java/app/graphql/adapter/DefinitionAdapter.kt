/*
 * Reads and writes a Form object whose one field, definition, holds arbitrary JSON passed through
 * AnyAdapter.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery.Form
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Parses from the JsonReader a Form. </p>
 *
 */
object DefinitionAdapter : Adapter<Form> {
  private val FIELD_NAMES = listOf("definition")

  /**
   * The reader must already be inside the object. The loop keeps taking values while selectName
   * returns 0 and stops on any other result, so if definition never appears or is JSON null, the
   * !! throws NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Form {
    var definition: Any? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> definition = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Form(definition!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Form
  ) {
    writer.name("definition")
    AnyAdapter.toJson(writer, customScalarAdapters, value.definition)
  }
}
