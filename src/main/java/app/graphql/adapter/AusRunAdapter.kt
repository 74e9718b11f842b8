package app.graphql.adapter

import app.graphql.AusRunMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * The key "ausRun" is camel case, unlike the snake-case keys elsewhere. The same string is used
 * for both reading and writing.
 */
internal object AusRunAdapter : b_2<AusRunMutation.Data> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      AusRunMutation.Data {
    var _ausRun: AusRunMutation.AusRun? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _ausRun = d_2.b(d_2.c(RequestAdapter, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AusRunMutation.Data(
      ausRun = _ausRun
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: AusRunMutation.Data
  ) {
    writer.o1("ausRun")
    d_2.b(d_2.c(RequestAdapter, false)).b(writer, customScalarAdapters,
        value.ausRun)
  }

  private val RESPONSE_NAMES: List<String> = listOf("ausRun")
}
