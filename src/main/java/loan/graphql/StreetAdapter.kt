package loan.graphql

import i6.Adapters
import i6.CustomScalarAdapters
import i6.Adapter
import m6.JsonReader
import m6.JsonWriter

internal object StreetAdapter : Adapter<LoanProperty> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "street"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanProperty {
    var street: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // street is optional, and an absent key or a null value both leave it null.
        0 -> street = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object with no street key still builds a LoanProperty, so this adapter throws for no
    // missing field.
    return LoanProperty(
      street = street
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanProperty,
  ) {
    writer.name("street")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
  }
}
