package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * guid is required. An object without it fails with NullPointerException rather than yielding an
 * empty ServicerProfile.
 */
object GuidAdapter : b_2<LoanAppUserFragment.ServicerProfile> {
  private val RESPONSE_NAMES = listOf("guid")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): LoanAppUserFragment.ServicerProfile  {
    var _guid:String? = null

    // Any other result ends the loop.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _guid = d_2.a.a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return LoanAppUserFragment.ServicerProfile(
      guid = _guid!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: LoanAppUserFragment.ServicerProfile
  ) {
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
  }
}
