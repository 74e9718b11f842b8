package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation.MarkAggregatedLoanTaskCompleted
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanTasksDataAdapter : b_2<MarkAggregatedLoanTaskCompleted> {
    private val RESPONSE_KEYS = listOf("loan_tasks")
    override fun a(reader: f_2, customScalarAdapters: p_2): MarkAggregatedLoanTaskCompleted {
        var loanTasks: List<String>? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                // The writer in b must use this same wrapper chain around GuidAdapter7, so that a
                // value read here is written back in the same shape.
                0 -> loanTasks = d_2.b(d_2.a(d_2.c(GuidAdapter7))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // loanTasks is null if the key never appears.
        return MarkAggregatedLoanTaskCompleted(
            loanTasks = loanTasks
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: MarkAggregatedLoanTaskCompleted) {
        writer.o1("loan_tasks")
        d_2.b(d_2.a(d_2.c(GuidAdapter7))).b(writer, customScalarAdapters, value.loanTasks)
    }

}
