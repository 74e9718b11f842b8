package app.graphql.adapter

import app.graphql.AssignmentStatusQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object ApplicationStateAdapter : b_2<AssignmentStatusQuery.DisclosureAssignment> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      AssignmentStatusQuery.DisclosureAssignment {
    var _guid: String? = null
    var _currentState: String? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _guid = d_2.a.a(reader, customScalarAdapters)
        1 -> _currentState = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null "guid" makes !! throw NullPointerException. A missing "current_state" just
    // leaves currentState null.
    return AssignmentStatusQuery.DisclosureAssignment(
      guid = _guid!!,
      currentState = _currentState
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: AssignmentStatusQuery.DisclosureAssignment
  ) {
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("current_state")
    d_2.i.b(writer, customScalarAdapters, value.currentState)
  }

  /**
   * Positions 0 and 1 must line up with the when branches in a.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "current_state")
}
