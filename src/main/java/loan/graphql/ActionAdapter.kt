package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ActionAdapter : b_2<CompleteActivityDetails.Action> {

    /**
     * The when branches use each name's position in this list. Inserting or reordering a name
     * means renumbering the branches.
     */
    private val RESPONSE_NAMES = listOf("action", "action_name", "text", "icon", "argument")
    override fun a(reader: f_2, customScalarAdapters: p_2): CompleteActivityDetails.Action {

        var action: String? = null
        var actionName: String? = null
        var text: String? = null
        var icon: String? = null
        var argument: CompleteActivityDetails.Argument? = null

        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> action = d_2.a.a(reader, customScalarAdapters)
                1 -> actionName = d_2.a.a(reader, customScalarAdapters)
                2 -> text = d_2.i.a(reader, customScalarAdapters)
                3 -> icon = d_2.i.a(reader, customScalarAdapters)
                // Unlike the other nested adapters shown, this passes true. b() passes the same
                // value so argument round-trips.
                4 -> argument =
                    d_2.b(d_2.c(SearchResultAdapter, true))
                        .a(reader, customScalarAdapters)
                else -> break
            }
        }

        // action and action_name are required, and either one missing throws NullPointerException.
        // text, icon and argument may be absent.
        return CompleteActivityDetails.Action(
            action = action!!,
            actionName = actionName!!,
            text = text,
            icon = icon,
            argument = argument
        )
    }

    /**
     * Key order matches RESPONSE_NAMES. The nullable text, icon and argument are written even when
     * null.
     */
    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: CompleteActivityDetails.Action
    ) {
        writer.o1("action")
        d_2.a.b(writer, customScalarAdapters, value.action)
        writer.o1("action_name")
        d_2.a.b(writer, customScalarAdapters, value.actionName)
        writer.o1("text")
        d_2.i.b(writer, customScalarAdapters, value.text)
        writer.o1("icon")
        d_2.i.b(writer, customScalarAdapters, value.icon)
        writer.o1("argument")
        d_2.b(d_2.c(SearchResultAdapter, true))
            .b(writer, customScalarAdapters, value.argument)
    }
}
