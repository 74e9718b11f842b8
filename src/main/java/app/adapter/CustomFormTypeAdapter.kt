/*
 * Converts CustomFormType to and from one JSON string: fromJson reads the token and looks it up
 * with fromRawValue, and toJson writes rawValue back.
 */
package app.adapter

import app.hermes.CustomFormType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CustomFormTypeAdapter : Adapter<CustomFormType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CustomFormType {
        // A null result fails here through !! with a NullPointerException, before fromRawValue is
        // called.
        val stringValue = reader.nextString()!!
        return CustomFormType.fromRawValue(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CustomFormType
    ) {
        writer.value(value.rawValue)
    }
}
