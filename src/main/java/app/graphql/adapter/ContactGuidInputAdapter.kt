/*
 * Serializes the HermesContactQuery variables by writing contactGuid as a string. It works one way
 * only: fromJson always throws.
 */
package app.graphql.adapter

import app.graphql.HermesContactQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactGuidInputAdapter : Adapter<HermesContactQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HermesContactQuery
  ) {
    writer.name("contactGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.contactGuid)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesContactQuery {
    // Reading variables back is not supported, so any call here fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }
}
