package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object DrawHistoryAdapter : b_2<DrawsFragment.BalanceType> {
    private val RESPONSE_NAMES = listOf(
        "draws",
        "type",
        "total"
    )

    override fun a(reader: f_2, customScalarAdapters: p_2):
            DrawsFragment.BalanceType {
        var _draws: List<DrawsFragment.Draw?>? = null
        var _type: String? = null
        var _total: Double? = null
        // The arm numbers follow the order of RESPONSE_NAMES: draws is 0, type is 1 and total is
        // 2.
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _draws = d_2.b(d_2.a(d_2.d(DrawAdjustmentAdapter, false, 1, null))).a(reader, customScalarAdapters)
                1 -> _type = d_2.i.a(reader, customScalarAdapters)
                2 -> _total = d_2.j.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // All three fields are optional, and any missing from the response stay null.
        return DrawsFragment.BalanceType(
            draws = _draws,
            type = _type,
            total = _total
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: DrawsFragment.BalanceType
    ) {
        writer.o1("draws")
        // draws is written through the same nested DrawAdjustmentAdapter wrapping used on read.
        d_2.b(d_2.a(d_2.d(DrawAdjustmentAdapter, false, 1, null))).b(writer, customScalarAdapters, value.draws)
        writer.o1("type")
        d_2.i.b(writer, customScalarAdapters, value.type)
        writer.o1("total")
        d_2.j.b(writer, customScalarAdapters, value.total)
    }
}
