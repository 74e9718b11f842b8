/*
 * Maps the CRMContactVendor enum to and from its raw JSON string, reading through fromRawValue and
 * writing rawValue.
 */
package app.adapter

import app.hermes.CRMContactVendor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CRMContactVendorAdapter : Adapter<CRMContactVendor> {
  // Reads the enum from its raw string value
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CRMContactVendor {
    // The !! makes a JSON null here throw instead of reaching fromRawValue.
    val rawValue = reader.nextString()!!
    return CRMContactVendor.fromRawValue(rawValue)
  }

  // Writes the enum's raw string value
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CRMContactVendor,
  ) {
    // Writes a bare string, so the caller must already have named the key.
    writer.value(value.rawValue)
  }
}
