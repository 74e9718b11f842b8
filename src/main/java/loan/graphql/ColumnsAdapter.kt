package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Reads and writes a LenderMessageTableRow whose only field, column, is a list of Column values,
 * each built by ValueAdapter.
 */
object ColumnsAdapter : b_2<AusFindingMessageType.LenderMessageTableRow> {
    private val FIELD_NAMES = listOf("column")
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2,
    ): AusFindingMessageType.LenderMessageTableRow {
        var column: List<AusFindingMessageType.Column>? = null
        while (true) {
            when (reader.X0(FIELD_NAMES)) {
                0 -> column = d_2.b(d_2.a(d_2.d(ValueAdapter, false, 1, null))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return AusFindingMessageType.LenderMessageTableRow(
            column = column
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: AusFindingMessageType.LenderMessageTableRow,
    ) {
        writer.o1("column")
        // This wrapping of ValueAdapter must stay identical to the one in a, or written rows will
        // not read back.
        d_2.b(d_2.a(d_2.d(ValueAdapter, false, 1, null))).b(writer, customScalarAdapters, value.column)
    }
}
