package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object DividerTypenameAdapter : b_2<ExpansionPanelFragment.Card> {
  /**
   * __typename is required; if it never appears, the !! on the return throws NullPointerException.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2): ExpansionPanelFragment.Card {
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are read from the same object again.
    reader.Y0()
    val expansionCardFragment=CardAdapter.a(reader, customScalarAdapters)

    return ExpansionPanelFragment.Card(__typename = __typename!!,expansionCardFragment = expansionCardFragment)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ExpansionPanelFragment.Card) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // No field name is written first, so the card fields land in the same object as __typename.
    CardAdapter.b(writer, customScalarAdapters, value.expansionCardFragment)
  }

  private val RESPONSE_NAMES= listOf("__typename")
}
