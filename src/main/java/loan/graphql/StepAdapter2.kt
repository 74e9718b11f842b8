package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object StepAdapter2 : b_2<LoanMilestoneFragment.LoanMilestoneDefinition> {
    /**
     * Branch numbers in a match positions in this list, so inserting a name means renumbering
     * every later branch.
     */
    private val FIELD_NAMES = listOf("step", "name", "description", "client_msg", "partner_msg",
            "originator_msg")
    override fun a(reader: f_2, customScalarAdapters: p_2):
            LoanMilestoneFragment.LoanMilestoneDefinition {
        var step: Int? = null
        var name: String? = null
        var description: String? = null
        var clientMsg: String? = null
        var partnerMsg: String? = null
        var originatorMsg: String? = null
        // The loop ends on any result that is not a listed index, and any field never seen stays
        // null.
        while (true) {
            when (reader.X0(FIELD_NAMES)) {
                0 -> step = d_2.k.a(reader, customScalarAdapters)
                1 -> name = d_2.i.a(reader, customScalarAdapters)
                2 -> description = d_2.i.a(reader, customScalarAdapters)
                3 -> clientMsg = d_2.i.a(reader, customScalarAdapters)
                4 -> partnerMsg = d_2.i.a(reader, customScalarAdapters)
                5 -> originatorMsg = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field passes through nullable, so a definition with no step or name is still
        // built.
        return LoanMilestoneFragment.LoanMilestoneDefinition(
            step = step,
            name = name,
            description = description,
            clientMsg = clientMsg,
            partnerMsg = partnerMsg,
            originatorMsg = originatorMsg
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: LoanMilestoneFragment.LoanMilestoneDefinition,
    ) {
        // Each key written here must match its FIELD_NAMES entry exactly, so a rename must change
        // both places.
        writer.o1("step")
        d_2.k.b(writer, customScalarAdapters, value.step)
        writer.o1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.o1("description")
        d_2.i.b(writer, customScalarAdapters, value.description)
        writer.o1("client_msg")
        d_2.i.b(writer, customScalarAdapters, value.clientMsg)
        writer.o1("partner_msg")
        d_2.i.b(writer, customScalarAdapters, value.partnerMsg)
        writer.o1("originator_msg")
        d_2.i.b(writer, customScalarAdapters, value.originatorMsg)
    }
}
