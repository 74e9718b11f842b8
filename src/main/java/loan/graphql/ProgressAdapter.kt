package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ProgressAdapter : b_2<PaginatedLoanSnapshotFragment.PartnerLoanTaskCount> {
    private val FIELD_NAMES = listOf("complete", "total")
    override fun a(reader: f_2, customScalarAdapters: p_2):
            PaginatedLoanSnapshotFragment.PartnerLoanTaskCount {
        var complete: Int? = null
        var total: Int? = null
        while (true) {
            when (reader.X0(FIELD_NAMES)) {
                0 -> complete = d_2.b.a(reader, customScalarAdapters)
                1 -> total = d_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // complete and total are both required; if either never arrives, !! throws
        // NullPointerException before the count is built.
        return PaginatedLoanSnapshotFragment.PartnerLoanTaskCount(
            complete = complete!!,
            total = total!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount,
    ) {
        // Both counts are always written, in the same order they are read.
        writer.o1("complete")
        d_2.b.b(writer, customScalarAdapters, value.complete)
        writer.o1("total")
        d_2.b.b(writer, customScalarAdapters, value.total)
    }
}
