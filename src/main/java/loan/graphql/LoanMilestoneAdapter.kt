package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Adapter for [LoanMilestoneFragment]
 */
internal object LoanMilestoneAdapter: b_2<LoanMilestoneFragment> {
  /**
   * Branch numbers below are positions in this list. The key status_time is stored as statusTime.
   */
  private val RESPONSE_NAMES = listOf("completed", "isCurrentMilestone", "notes", "status", "status_time", "loan_milestone_definition")

  @Suppress("NAME_SHADOWING")
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanMilestoneFragment {
    var completed: Boolean? = null
    var isCurrentMilestone: Boolean? = null
    var notes: String? = null
    var status: String? = null
    var status_time: String? = null
    var loan_milestone_definition: LoanMilestoneFragment.LoanMilestoneDefinition? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> completed = d_2.l.a(reader, customScalarAdapters)
        // isCurrentMilestone uses d_2.f, not d_2.l as completed does. The writer uses the same
        // adapter for this key, so change both together.
        1 -> isCurrentMilestone = d_2.f.a(reader, customScalarAdapters)
        2 -> notes = d_2.i.a(reader, customScalarAdapters)
        3 -> status = d_2.i.a(reader, customScalarAdapters)
        4 -> status_time = d_2.i.a(reader, customScalarAdapters)
        // The nested adapter chain, built from StepAdapter2 with false, must match the one in b.
        5 -> loan_milestone_definition = d_2.b(d_2.c(StepAdapter2, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanMilestoneFragment(
      isCurrentMilestone =  isCurrentMilestone!!,
      completed =  completed,
      notes =  notes,
      status =  status,
      statusTime =  status_time,
      loanMilestoneDefinition =  loan_milestone_definition
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanMilestoneFragment) {
    writer.o1("completed")
    d_2.l.b(writer, customScalarAdapters, value.completed)

    writer.o1("isCurrentMilestone")
    d_2.f.b(writer, customScalarAdapters, value.isCurrentMilestone)

    writer.o1("notes")
    d_2.i.b(writer, customScalarAdapters, value.notes)


    writer.o1("status")
    d_2.i.b(writer, customScalarAdapters, value.status)


    writer.o1("status_time")
    d_2.i.b(writer, customScalarAdapters, value.statusTime)


    writer.o1("loan_milestone_definition")
    d_2.b(d_2.c(StepAdapter2, false)).b(writer, customScalarAdapters, value.loanMilestoneDefinition)
  }
}
