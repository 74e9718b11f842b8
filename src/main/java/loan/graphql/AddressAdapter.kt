/*
 * Converts between a flat JSON object with street, city, state and zip keys and an Address whose
 * four fields are all nullable strings. fromJson stores each value in a local as selectName
 * matches its key and builds the Address once no listed name remains. toJson writes the four names
 * in a fixed order into an object the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddressAdapter : Adapter<Address> {
  /**
   * Each position here is the index selectName returns, so the when branches in fromJson must
   * follow the same order.
   */
  private val addressKeys: List<String> = listOf("street", "city", "state", "zip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address {
    var street: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    while (true) {
      when (reader.selectName(addressKeys)) {
        0 -> street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A key that never appears leaves its field null, so an object holding only city and zip
    // yields an Address with street and state null.
    return Address(
      street = street,
      city = city,
      state = state,
      zip = zip
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Address
  ) {
    writer.name("street")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
  }
}
