package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("NAME_SHADOWING")
object LoanOwnerDataAdapter : b_2<AusFindingsType.VerificationAndApprovalCondition> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): AusFindingsType.VerificationAndApprovalCondition {
    var typename: String? = null
    // Only __typename is read here; any result except 0 ends the loop.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again.
    reader.Y0()
    // Reads from the rewound position, so LenderMessageAdapter starts at the object's beginning.
    val ausFindingMessageType = LenderMessageAdapter.a(reader, customScalarAdapters)
    // Throws NullPointerException if __typename was never read.
    return AusFindingsType.VerificationAndApprovalCondition(
        typename = typename!!,
        ausFindingMessageType = ausFindingMessageType
    )
  }

  /**
   * Writes __typename before the message fields, matching the read order.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: AusFindingsType.VerificationAndApprovalCondition) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    LenderMessageAdapter.b(writer, customScalarAdapters, value.ausFindingMessageType)
  }
}
