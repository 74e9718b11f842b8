/*
 * Reads a DocumentType from one JSON string through fromRawValue and writes it back as its
 * rawValue string.
 */
package app.adapter

import app.hermes.DocumentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocumentTypeAdapter : Adapter<DocumentType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentType {
        // The !! makes a null string fail with a NullPointerException instead of reaching
        // fromRawValue.
        val stringValue = reader.nextString()!!
        return DocumentType.fromRawValue(stringValue)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentType) {
        writer.value(value.rawValue)
    }
}
