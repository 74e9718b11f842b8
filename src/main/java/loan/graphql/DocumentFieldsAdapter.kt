package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object DocumentFieldsAdapter : b_2<DocumentFields> {
  /**
   * Each name's position is its branch number in the when below, so reordering this list without
   * the branches would mix fields up.
   */
  private val RESPONSE_NAMES = listOf("__typename", "documentGuid", "documentTitle", "status", "accentColor", "documentAction", "actionIcon", "url")

  override fun a(reader: f_2, customScalarAdapters: p_2): DocumentFields {
    var _typename: String? = null
    var documentGuid: String? = null
    var documentTitle: String? = null
    var status: String? = null
    var accentColor: String? = null
    var documentAction: String? = null
    var actionIcon: String? = null
    var url: String? = null

    // Fields may arrive in any order. A repeated field keeps its last value, and any other index
    // ends the loop.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _typename = d_2.a.a(reader, customScalarAdapters)
        1 -> documentGuid = d_2.i.a(reader, customScalarAdapters)
        2 -> documentTitle = d_2.i.a(reader, customScalarAdapters)
        3 -> status = d_2.a.a(reader, customScalarAdapters)
        4 -> accentColor = d_2.a.a(reader, customScalarAdapters)
        5 -> documentAction = d_2.i.a(reader, customScalarAdapters)
        6 -> actionIcon = d_2.i.a(reader, customScalarAdapters)
        7 -> url = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename, status and accentColor must be present or the !! throws. The other five may stay
    // null.
    return DocumentFields(
      __typename = _typename!!,
      documentGuid = documentGuid,
      documentTitle = documentTitle,
      status = status!!,
      accentColor = accentColor!!,
      documentAction = documentAction,
      actionIcon = actionIcon,
      url = url,
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: DocumentFields) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    writer.o1("documentGuid")
    d_2.i.b(writer, customScalarAdapters, value.documentGuid)
    writer.o1("documentTitle")
    d_2.i.b(writer, customScalarAdapters, value.documentTitle)
    writer.o1("status")
    d_2.a.b(writer, customScalarAdapters, value.status)
    writer.o1("accentColor")
    d_2.a.b(writer, customScalarAdapters, value.accentColor)
    writer.o1("documentAction")
    d_2.i.b(writer, customScalarAdapters, value.documentAction)
    writer.o1("actionIcon")
    d_2.i.b(writer, customScalarAdapters, value.actionIcon)
    writer.o1("url")
    d_2.i.b(writer, customScalarAdapters, value.url)
  }
}
