package loan.graphql

object DocPaneActionAdapter : i6.b_2<AddDocPaneFragment> {
  private val FIELD_NAMES = listOf(
    "__typename",
    "addDocPaneIcon",
    "text",
    "action"
  )

  /**
   * Each branch number is a position in FIELD_NAMES, so reordering that list means reordering
   * these branches too.
   */
  override fun a(reader: m6.f_2, customScalarAdapters: i6.p_2): AddDocPaneFragment {
    var typename: String? = null
    var addDocPaneIcon: String? = null
    var text: String? = null
    var action: String? = null
    while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> typename = i6.d_2.a.a(reader, customScalarAdapters)
        1 -> addDocPaneIcon = i6.d_2.a.a(reader, customScalarAdapters)
        2 -> text = i6.d_2.a.a(reader, customScalarAdapters)
        3 -> action = i6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are required, so a missing or null one fails here with a
    // NullPointerException.
    return AddDocPaneFragment(
      typename = typename!!,
      addDocPaneIcon = addDocPaneIcon!!,
      text = text!!,
      action = action!!
    )
  }

  /**
   * Keys are written in the same order as FIELD_NAMES.
   */
  override fun b(writer: m6.g_2, customScalarAdapters: i6.p_2, value: AddDocPaneFragment) {
    writer.o1("__typename")
    i6.d_2.a.b(writer, customScalarAdapters, value.typename)
    writer.o1("addDocPaneIcon")
    i6.d_2.a.b(writer, customScalarAdapters, value.addDocPaneIcon)
    writer.o1("text")
    i6.d_2.a.b(writer, customScalarAdapters, value.text)
    writer.o1("action")
    i6.d_2.a.b(writer, customScalarAdapters, value.action)
  }
}
