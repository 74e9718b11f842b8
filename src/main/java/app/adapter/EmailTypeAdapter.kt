/*
 * Reads EmailType from one JSON string through fromRawValue and writes it out as rawValue, with no
 * other wire form.
 */
package app.adapter

import app.hermes.EmailType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailTypeAdapter : Adapter<EmailType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EmailType {
        // The !! rejects a null string with a NullPointerException before the lookup runs.
        val stringValue = reader.nextString()!!
        return EmailType.fromRawValue(stringValue)
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EmailType
    ) {
        writer.value(value.rawValue)
    }
}
