package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.UserAdapter3
import m6.f_2
import m6.g_2

internal object ShareFlowServicerNodeAdapter : b_2<ShareFlowGetServicersQuery.Node> {
  override fun a(reader: f_2, customScalarAdapters: p_2): ShareFlowGetServicersQuery.Node {
    var __typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the whole object
    reader.Y0()
    val shareFlowServicerProfileFragment =
        UserAdapter3.a(reader, customScalarAdapters)

    // __typename!! throws if the response had no __typename, after UserAdapter3 has already read
    // the object.
    return ShareFlowGetServicersQuery.Node(__typename!!, shareFlowServicerProfileFragment)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ShareFlowGetServicersQuery.Node
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    // The fragment's fields are written into the same object right after __typename, with no key
    // of their own.
    UserAdapter3.b(writer, customScalarAdapters, value.shareFlowServicerProfileFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
