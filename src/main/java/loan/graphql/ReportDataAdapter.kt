package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ReportDataAdapter : b_2<BorrowerPairFragment.CoBorrower> {
    private val FIELD_NAMES = listOf("__typename")
    override fun a(reader: f_2, customScalarAdapters: p_2):
            BorrowerPairFragment.CoBorrower {
        var typename: String? = null
        // The label makes the break leave the while loop rather than only the when.
        loop@ while (true) {
            when (reader.X0(FIELD_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Y0 runs after the __typename loop and before ContactFragmentAdapter reads from the same
        // reader; keep this order.
        reader.Y0()
        var loanBorrowerFragment = ContactFragmentAdapter.a(reader, customScalarAdapters)
        return BorrowerPairFragment.CoBorrower(
            typename = typename!!,
            loanBorrowerFragment = loanBorrowerFragment
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: BorrowerPairFragment.CoBorrower,
    ) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written after __typename into the same object.
        ContactFragmentAdapter.b(writer, customScalarAdapters, value.loanBorrowerFragment)
    }
}
