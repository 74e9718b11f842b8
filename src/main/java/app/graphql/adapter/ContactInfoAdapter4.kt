/*
 * Maps the Contact variant of ExternalContactsQuery to and from JSON as four optional string
 * fields. fromJson collects whichever of the four names appear, in any order. toJson always writes
 * all four, using JSON null where a value is missing.
 */
package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object ContactInfoAdapter4 : Adapter<ExternalContactsQuery.OnContact> {
  /**
   * The order of this list fixes the indexes that selectName returns: 0 external_source, 1 email,
   * 2 mobile_phone, 3 internal_contact_type. Reordering it without changing the when branches
   * would put values into the wrong fields.
   */
  val FIELD_NAMES: List<String> = listOf("external_source", "email", "mobile_phone", "internal_contact_type")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalContactsQuery.OnContact {
    var _externalSource: String? = null
    var _email: String? = null
    var _mobilePhone: String? = null
    var _internalContactType: String? = null
    // The loop stops on the first selectName result that is not 0 to 3. Every field is optional,
    // so an object holding only {"email":"x"} yields OnContact(null, "x", null, null) with no
    // exception.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _externalSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _mobilePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _internalContactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The arguments are positional, so their order must match OnContact's parameter order.
    return ExternalContactsQuery.OnContact(_externalSource, _email, _mobilePhone, _internalContactType)
  }

  /**
   * Only names and values are written here; whoever calls this opens and closes the enclosing JSON
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalContactsQuery.OnContact) {
    writer.name("external_source")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalSource)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("mobile_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobilePhone)
    writer.name("internal_contact_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.internalContactType)
  }
}
