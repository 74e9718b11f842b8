package app.graphql.adapter

import app.graphql.TalreDorQuickLinksQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.CardUnionAdapter
import m6.f_2
import m6.g_2

/**
 * Reads __typename, then rewinds the reader and reads the same object
 * again as the dashboard quick link fragment.
 */

object TypenameProfileFragmentAdapter : b_2<TalreDorQuickLinksQuery.DashboardQuickLink> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          TalreDorQuickLinksQuery.DashboardQuickLink {

    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Order matters: the __typename loop finishes, Y0 is called, and only then does
    // CardUnionAdapter read the same object.
    reader.Y0()
    val fragment = CardUnionAdapter.a(reader, customScalarAdapters)

    // Throws NullPointerException if the object had no __typename.
    return TalreDorQuickLinksQuery.DashboardQuickLink(
            __typename = __typename!!,
            fragment = fragment
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: TalreDorQuickLinksQuery.DashboardQuickLink) {

    // __typename is written first, then CardUnionAdapter writes its fields into the same object.
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    CardUnionAdapter
            .b(writer, customScalarAdapters, value.fragment)
  }
}
