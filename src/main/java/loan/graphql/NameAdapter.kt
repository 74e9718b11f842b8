package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Both names are nullable. A response with neither still builds a BorrowerFragment holding two
 * nulls.
 */
object NameAdapter : b_2<BorrowerFragment> {
  private val RESPONSE_NAMES = listOf("first_name", "last_name")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): BorrowerFragment  {
    var _firstName:String? = null
    var _lastName:String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          // Both name fields use the same adapter, which differs from the d_2.a used for required
          // strings elsewhere.
          _firstName = d_2.i.a(reader, customScalarAdapters)
          
        }
        1 -> {
          _lastName = d_2.i.a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return BorrowerFragment(
      firstName = _firstName,
      lastName = _lastName
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: BorrowerFragment
  ) {
    // Both keys are written even when their values are null.
    writer.o1("first_name")
    d_2.i.b(writer, customScalarAdapters, value.firstName)
    writer.o1("last_name")
    d_2.i.b(writer, customScalarAdapters, value.lastName)
  }
}
