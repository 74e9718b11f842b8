package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object IdNameAdapter : b_2<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition> {
  override fun a(reader: f_2, customScalarAdapters: p_2): ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition {
    var id: String? = null
    var name: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = d_2.a.a(reader, customScalarAdapters)
        1 -> name = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // id is required, so a response without it throws a NullPointerException here. A missing name
    // just stays null.
    return ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition(id = id!!, name = name)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition) {
    writer.o1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)
    writer.o1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
  }

  /**
   * Order matters: branch 0 reads id and branch 1 reads name.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "name")
}
