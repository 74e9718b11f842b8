package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Unlike the other adapters here, this object is public, not internal.
 */
object ShortUrlAdapter: b_2<DefaultCodeFragment.DefaultCode> {
  private val RESPONSE_NAMES = listOf("id", "short_url")

  override fun a(reader: f_2, customScalarAdapters: p_2): DefaultCodeFragment.DefaultCode {
    var id: String? = null
    var shortUrl: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.a(reader, customScalarAdapters)
        1 -> shortUrl = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // id is required: a response without it throws NullPointerException here. short_url may be
    // absent and then stays null.
    return DefaultCodeFragment.DefaultCode(
      id = id!!,
      shortUrl = shortUrl
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: DefaultCodeFragment.DefaultCode) {
    writer.o1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)

    writer.o1("short_url")
    d_2.i.b(writer, customScalarAdapters, value.shortUrl)

  }
}
