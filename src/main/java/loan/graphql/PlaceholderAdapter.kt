package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import loan.graphql.LoanDetailsDividerFragment.PlaceholderData

object PlaceholderAdapter : b_2<PlaceholderData> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
        "placeholder",
    )

    /**
     * A missing "placeholder" field leaves the value null rather than failing, since
     * PlaceholderData accepts a nullable String.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): PlaceholderData {

        var placeholder: String? = null

        // Reads the listed field until the reader reaches a name outside RESPONSE_NAMES
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> placeholder = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return PlaceholderData(placeholder)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: PlaceholderData) {

        // This key must match the RESPONSE_NAMES entry so that output written here reads back
        // through a.
        writer.o1("placeholder")
        d_2.i.b(writer, customScalarAdapters, value.placeholder)
    }

}
