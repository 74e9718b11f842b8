package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Only __typename is listed here. The address fields come from AddressAdapter on a second pass
 * over the same object.
 */
object TypedNodeAdapter : b_2<EvidenceOfInsuranceTaskWrapper.LoanProperty> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): EvidenceOfInsuranceTaskWrapper.LoanProperty  {
    var _typename:String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _typename = d_2.a.a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // Go back over the same object to read the fragment's fields
    reader.Y0()
    val _address:AddressFragment = 
        AddressAdapter.a(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException here, even though the address was read.
    return EvidenceOfInsuranceTaskWrapper.LoanProperty(
      typename = _typename!!,
      address = _address
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: EvidenceOfInsuranceTaskWrapper.LoanProperty
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)

    // The address fields are written flat beside __typename, not under a key.
    AddressAdapter.b(writer, customScalarAdapters, value.address)
  }
}
