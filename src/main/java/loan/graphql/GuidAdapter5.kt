package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object GuidAdapter5 : b_2<ActivityRollDetailsQuery.OnVerificationOrder> {
    private val FIELD_NAMES = listOf("guid")
    override fun a(reader: f_2, customScalarAdapters: p_2):
            ActivityRollDetailsQuery.OnVerificationOrder {
        var guid: String? = null
        while (true) {
            when (reader.X0(FIELD_NAMES)) {
                0 -> guid = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid is the only field; if it is absent, !! throws NullPointerException instead of
        // building an OnVerificationOrder.
        return ActivityRollDetailsQuery.OnVerificationOrder(
            guid = guid!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ActivityRollDetailsQuery.OnVerificationOrder,
    ) {
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
    }
}
