/*
 * Converts CustomFormFieldType to and from the single JSON string Apollo carries for it: reading
 * passes the text to safeValueOf, and writing emits rawValue.
 */
package app.adapter

import app.hermes.CustomFormFieldType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CustomFormFieldTypeAdapter : Adapter<CustomFormFieldType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CustomFormFieldType {
        // The !! turns a null string result into a NullPointerException before any lookup runs.
        val stringValue = reader.nextString()!!
        return CustomFormFieldType.safeValueOf(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CustomFormFieldType
    ) {
        writer.value(value.rawValue)
    }
}
