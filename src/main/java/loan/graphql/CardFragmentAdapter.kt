package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object CardFragmentAdapter : b_2<ZeroStateCardFragment> {
  /**
   * Every field is required: if any one never appears in the response, the !! on the return throws
   * NullPointerException.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2): ZeroStateCardFragment {
    var __typename: String? = null
    var title: String? = null
    var subtitle: String? = null
    var primaryColor: String? = null
    var image: String? = null

    while (true) {
      // Branch numbers follow positions in RESPONSE_NAMES; any other result ends the loop.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        1 -> title = d_2.a.a(reader, customScalarAdapters)
        2 -> subtitle = d_2.a.a(reader, customScalarAdapters)
        3 -> primaryColor = d_2.a.a(reader, customScalarAdapters)
        4 -> image = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZeroStateCardFragment(__typename = __typename!!,title = title!!,subtitle = subtitle!!,primaryColor = primaryColor!!,image =
    image!!)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ZeroStateCardFragment) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.o1("title")
    d_2.a.b(writer, customScalarAdapters, value.title)
    writer.o1("subtitle")
    d_2.a.b(writer, customScalarAdapters, value.subtitle)
    writer.o1("primaryColor")
    d_2.a.b(writer, customScalarAdapters, value.primaryColor)
    writer.o1("image")
    d_2.a.b(writer, customScalarAdapters, value.image)
  }

  /**
   * Order must stay in step with the when branches in a.
   */
  private val RESPONSE_NAMES= listOf("__typename", "title", "subtitle", "primaryColor", "image")
}
