/*
 * Builds an EvidenceOfInsuranceTaskWrapper.LoanProperty from one JSON object in two passes. The
 * first pass reads __typename; after a rewind, AddressAdapter reads the address fragment from the
 * same keys. toJson mirrors this by writing both parts into one flat object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.LoanProperty> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): EvidenceOfInsuranceTaskWrapper.LoanProperty  {
    var _typename:String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // Go back over the same object to read the fragment's fields
    reader.rewind()
    // The address is read from the whole property object rather than from a nested address key,
    // which is why the rewind above is needed.
    val _address:AddressFragment = 
        AddressAdapter.fromJson(reader, customScalarAdapters)
    return EvidenceOfInsuranceTaskWrapper.LoanProperty(
      typename = _typename!!,
      address = _address
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EvidenceOfInsuranceTaskWrapper.LoanProperty
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // AddressAdapter's keys go straight into the current object next to __typename.
    AddressAdapter.toJson(writer, customScalarAdapters, value.address)
  }
}
