/*
 * Writes the email and servicerID variables of CanCreatePartnerQuery into an object the caller has
 * opened. Reading is rejected because this value is only sent.
 */
package app.graphql.adapter

import app.graphql.CanCreatePartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object EmailServicerInputAdapter : Adapter<CanCreatePartnerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CanCreatePartnerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CanCreatePartnerQuery) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // The JSON key is servicerID while the property is servicerId, and only the key appears on the
    // wire.
    writer.name("servicerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerId)
  }
}
