package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object SuccessAdapter5 : b_2<UpgradeVoaMutation.VoaUpgradeOrder> {
    private val RESPONSE_FIELDS = listOf("success")
    override fun a(reader: f_2, customScalarAdapters: p_2): UpgradeVoaMutation.VoaUpgradeOrder {
        var success: Boolean? = null
        while (true) {
            when (reader.X0(RESPONSE_FIELDS)) {
                0 -> success = d_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // success is passed as read, so a missing key yields null rather than an exception.
        return UpgradeVoaMutation.VoaUpgradeOrder(success)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: UpgradeVoaMutation.VoaUpgradeOrder) {
        writer.o1("success")
        d_2.l.b(writer, customScalarAdapters, value.success)
    }
}
