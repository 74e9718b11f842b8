/*
 * Reads and writes the flat contact record OrderVoaFormQuery.Values as JSON, with eleven string
 * fields that may each be null. fromJson keeps one local per field, fills whichever fields appear
 * in any order, and builds the value once the loop ends. toJson writes all eleven names in the
 * fixed order of RESPONSE_NAMES. Every field goes through NullableStringAdapter, so in fromJson
 * both a JSON null and a missing key give a null property.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter : Adapter<OrderVoaFormQuery.Values> {
  /**
   * The position of each name is the index matched in fromJson's when branches, so adding,
   * removing or reordering an entry here needs the same change there. For example, "ssn" is index
   * 3 and lands in the ssn local.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "email",
    "first_name",
    "last_name",
    "ssn",
    "dob",
    "street1",
    "street2",
    "city",
    "state",
    "zip",
    "phone"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Values {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var ssn: String? = null
    var dob: String? = null
    var street1: String? = null
    var street2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var phone: String? = null

    // Runs until selectName returns anything other than 0 to 10. A key seen twice is overwritten
    // by its later value, because its branch simply assigns again.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> ssn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> dob = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is required here, so an empty object builds a Values with all eleven properties
    // null and nothing throws.
    return OrderVoaFormQuery.Values(
        email = email,
        firstName = firstName,
        lastName = lastName,
        ssn = ssn,
        dob = dob,
        street1 = street1,
        street2 = street2,
        city = city,
        state = state,
        zip = zip,
        phone = phone
    )
  }

  /**
   * Every name is written even when its value is null, so the output always has eleven keys. There
   * is no beginObject or endObject here, so the enclosing object must already be open when this
   * runs.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OrderVoaFormQuery.Values) {
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("ssn")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
    writer.name("dob")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.name("street1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
    writer.name("street2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}
