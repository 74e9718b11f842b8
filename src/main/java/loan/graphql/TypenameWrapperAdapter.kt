package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object TypenameWrapperAdapter : b_2<TaskCardFragment.TaskDetail> {

    private val RESPONSE_NAMES = listOf("__typename")
    override fun a(reader: f_2, customScalarAdapters: p_2): TaskCardFragment.TaskDetail {

        var typename: String? = null

        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start.
        reader.Y0()

        // This must run after the rewind, because the fragment adapter builds its value from the
        // whole object.
        val loanDetailsDisclosuresFragment = DisclosureAssignmentAdapter.a(reader, customScalarAdapters)

        // Throws NullPointerException if the object carried no __typename.
        return TaskCardFragment.TaskDetail(
            __typename = typename!!,
            loanDetailsDisclosuresFragment = loanDetailsDisclosuresFragment
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: TaskCardFragment.TaskDetail
    ) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.__typename)
        // No field name is written for the fragment. Its fields go into the same object right
        // after __typename.
        DisclosureAssignmentAdapter.b(writer, customScalarAdapters, value.loanDetailsDisclosuresFragment)
    }
}
