package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Adapter for [AusFindingMessageType.LenderMessageLine]
 */
internal object TextFieldAdapter: b_2<AusFindingMessageType.LenderMessageLine> {
  private val RESPONSE_NAMES = listOf("text")

  @Suppress("NAME_SHADOWING")
  override fun a(reader: f_2, customScalarAdapters: p_2): AusFindingMessageType.LenderMessageLine {
    var text: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> text = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return AusFindingMessageType.LenderMessageLine(
      text = text
    )
  }

  /**
   * The "text" key is written even when value.text is null.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: AusFindingMessageType.LenderMessageLine) {
    writer.o1("text")
    d_2.i.b(writer, customScalarAdapters, value.text)
  }
}
