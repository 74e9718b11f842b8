/*
 * Turns a contact query filter input into JSON, one field at a time. Each of the four fields is
 * written under its own name, through a nullable adapter that matches its type. Nothing is ever
 * read back, because the filter only travels from client to server.
 */
package app.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ContactFilterAdapter : Adapter<app.hermes.HermesContactsQueryFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.hermes.HermesContactsQueryFilter {
    // fromJson always throws, so this adapter can only be used for writing.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only names and values are written here, so the caller must open the enclosing JSON object
   * before this call and close it afterwards.
   */
  override fun toJson(
    writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
    value: app.hermes.HermesContactsQueryFilter
  ) {
    // Only fields wrapped as Optional.Present are written. Any other field is left out of the object
    // entirely.
    if (value.snOnlyContacts is Optional.Present) {
      writer.name("snOnlyContacts")
      // present() lets the nullable adapter take an Optional, so Present(null) is written as JSON
      // null and differs from a field that is left out.
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.snOnlyContacts)
    }
    if (value.crmOnlyContacts is Optional.Present) {
      writer.name("crmOnlyContacts")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.crmOnlyContacts)
    }
    if (value.connectedContacts is Optional.Present) {
      writer.name("connectedContacts")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.connectedContacts)
    }
    if (value.nameOrEmail is Optional.Present) {
      writer.name("nameOrEmail")
      // nameOrEmail uses NullableStringAdapter, while the three contact flags use NullableBooleanAdapter.
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.nameOrEmail)
    }
  }
}
