package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ValueAdapter : b_2<ActionFragment.Column> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
        "value",
    )

    /**
     * A missing "value" field yields a Column holding null instead of an error.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): ActionFragment.Column {

        var value: String? = null

        // Reads the listed field until the reader reaches a name outside RESPONSE_NAMES
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> value = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return ActionFragment.Column(`value`)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ActionFragment.Column) {

        // This key must match the RESPONSE_NAMES entry so the written object reads back through a.
        writer.o1("value")
        d_2.i.b(writer, customScalarAdapters, value.`value`)
    }

}
