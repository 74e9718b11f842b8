package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Both title and rows are required. A response missing either throws NullPointerException when the
 * fragment is built.
 */
object TitledRowsAdapter : b_2<ContextGroupFragment> {
  private val RESPONSE_NAMES = listOf("title", "rows")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): ContextGroupFragment  {
    var _title:String? = null
    var _rows:List<ExpansionCardItemFragment>? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _title = d_2.a.a(reader, customScalarAdapters)
          
        }
        1 -> {
          // This chain must match the one in b(). An empty rows list is accepted; only an absent
          // one fails.
          _rows = d_2.a(d_2.c(ExpansionCardItemAdapter, true)).a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return ContextGroupFragment(
      title = _title!!,
      rows = _rows!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ContextGroupFragment
  ) {
    writer.o1("title")
    d_2.a.b(writer, customScalarAdapters, value.title)
    writer.o1("rows")
    d_2.a(d_2.c(ExpansionCardItemAdapter, true)).b(writer, customScalarAdapters, value.rows)
  }
}
