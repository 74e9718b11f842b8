/*
 * Serializes ShareAppMutation's variables. emailType is always written through EmailTypeAdapter.
 * servicerGuid, partnerGuid and email are each written only when they are present.
 */
package app.graphql.adapter

import app.adapter.EmailTypeAdapter
import app.graphql.ShareAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ShareAppMutation; absent optional values are left out.
 */
internal object EmailInputAdapter : Adapter<ShareAppMutation> {
  /**
   * Reading this type from a response is not supported and throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareAppMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareAppMutation) {
    writer.name("emailType")
    // emailType is not Optional, so it is written first on every call.
    EmailTypeAdapter.toJson(writer, customScalarAdapters, value.emailType)
    // An absent value omits the key entirely, while Present(null) writes an explicit JSON null.
    // The two cases therefore produce different variables. The same rule applies to partnerGuid
    // and email.
    if (value.servicerGuid is Optional.Present) {
      writer.name("servicerGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerGuid)
    }
    if (value.partnerGuid is Optional.Present) {
      writer.name("partnerGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.partnerGuid)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
  }
}
