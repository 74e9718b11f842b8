package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

public object BorrowerNameAdapter : b_2<AUSLoanBorrowerFragment> {
  private val RESPONSE_FIELDS: List<String> = listOf("first_name", "last_name")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      AUSLoanBorrowerFragment {
    var _first_name: String? = null
    var _last_name: String? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _first_name = d_2.i.a(reader, customScalarAdapters)
        1 -> _last_name = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both names are optional. A missing key leaves its value null and no exception is thrown, so
    // an empty object yields a fragment with both names null.
    return AUSLoanBorrowerFragment(
      firstName = _first_name,
      lastName = _last_name
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: AUSLoanBorrowerFragment,
  ) {
    writer.o1("first_name")
    d_2.i.b(writer, customScalarAdapters, value.firstName)
    writer.o1("last_name")
    d_2.i.b(writer, customScalarAdapters, value.lastName)
  }
}
