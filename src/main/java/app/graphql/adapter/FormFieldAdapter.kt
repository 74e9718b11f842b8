/*
 * Reads and writes one custom form field of the VOA order form query, including parts that only
 * some concrete field types carry. fromJson first reads the six shared keys, then requires
 * __typename and uses it to decide which type-specific parts to parse. Before each such part it
 * rewinds the reader to the start of the object, so the part's adapter reads its own keys from the
 * same JSON. toJson writes the shared keys, then lets each present type-specific part add its keys
 * to the same object.
 */
package app.graphql.adapter

import app.adapter.CustomFormFieldTypeAdapter
import app.graphql.OrderVoaFormQuery.Field2
import app.graphql.OrderVoaFormQuery.OnCustomFormDateField
import app.graphql.OrderVoaFormQuery.OnCustomFormSSNField
import app.graphql.OrderVoaFormQuery.OnCustomFormStateField
import app.hermes.CustomFormFieldType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object FormFieldAdapter : Adapter<Field2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Field2 {
    var __typename: String? = null
    var title: String? = null
    var key: String? = null
    var description: String? = null
    var required: Boolean? = null
    var type: CustomFormFieldType? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename, key and type use adapters that do not accept null. title, description and
        // required accept JSON null.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> required = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> type = CustomFormFieldTypeAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without __typename fails here with an IllegalStateException, because the choice
    // of type-specific parts below depends on it.
    val __typename_ = __typename
    check(__typename_ != null) {
      "__typename was not found"
    }

    // Each inline fragment re-reads the object when the typename matches
    var onCustomFormSSNField: OnCustomFormSSNField? = null
    // This is true only when __typename_ is among the listed possible types. For example,
    // "CustomFormDateField" skips this branch, leaves onCustomFormSSNField null, and matches the
    // next one.
    if (possibleTypes("CustomFormSSNField").evaluate(customScalarAdapters.adapterContext.variables(), __typename_,
            customScalarAdapters.adapterContext, null)) {
      // The loop above has consumed the object's names, so the reader must return to the start of
      // the object for the fragment adapter to see them.
      reader.rewind()
      onCustomFormSSNField = OnCustomFormSSNFieldAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCustomFormDateField: OnCustomFormDateField? = null
    if (possibleTypes("CustomFormDateField").evaluate(customScalarAdapters.adapterContext.variables(), __typename_,
            customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCustomFormDateField = MaxMinRangeAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCustomFormStateField: OnCustomFormStateField? = null
    if (possibleTypes("CustomFormStateField").evaluate(customScalarAdapters.adapterContext.variables(), __typename_,
            customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCustomFormStateField = AllowAllStatesAdapter.fromJson(reader, customScalarAdapters)
    }

    // key and type are asserted non-null here, so a response missing either one throws
    // NullPointerException.
    return Field2(
        __typename = __typename_,
        title = title,
        key = key!!,
        description = description,
        required = required,
        type = type!!,
        onCustomFormSSNField = onCustomFormSSNField,
        onCustomFormDateField = onCustomFormDateField,
        onCustomFormStateField = onCustomFormStateField
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Field2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("required")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.required)

    writer.name("type")
    CustomFormFieldTypeAdapter.toJson(writer, customScalarAdapters, value.type)

    // No name is written before the fragment adapters, since each adds its own keys into the
    // current object. A null part writes nothing.
    if (value.onCustomFormSSNField != null) {
      OnCustomFormSSNFieldAdapter.toJson(writer, customScalarAdapters, value.onCustomFormSSNField)
    }
    if (value.onCustomFormDateField != null) {
      MaxMinRangeAdapter.toJson(writer, customScalarAdapters, value.onCustomFormDateField)
    }
    if (value.onCustomFormStateField != null) {
      AllowAllStatesAdapter.toJson(writer, customScalarAdapters, value.onCustomFormStateField)
    }
  }

  /**
   * The order here must match the when branches in fromJson: index 0 is "__typename" and index 5
   * is "type".
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "title",
      "key",
      "description",
      "required",
      "type"
  )
}
