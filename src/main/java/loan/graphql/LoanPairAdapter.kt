package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object LoanPairAdapter : b_2<BorrowerPairFragment> {
    private val RESPONSE_NAMES = listOf(
        "pair_index",
        "pair_id",
        "borrower",
        "co_borrower"
    )

    override fun a(reader: f_2, customScalarAdapters: p_2):
            BorrowerPairFragment {
        var _pairIndex: Int? = null
        var _pairId: String? = null
        var _borrower: BorrowerPairFragment.Borrower? = null
        var _coBorrower: BorrowerPairFragment.CoBorrower? = null
        // The arm numbers follow the order of RESPONSE_NAMES, from pair_index as 0 to co_borrower
        // as 3.
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _pairIndex = d_2.b.a(reader, customScalarAdapters)
                1 -> _pairId = d_2.i.a(reader, customScalarAdapters)
                2 -> _borrower = d_2.b(d_2.c(TypenameFragmentAdapter2, true)).a(reader, customScalarAdapters)
                3 -> _coBorrower = d_2.b(d_2.c(ReportDataAdapter, true)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // pair_index is the only required field. If the response lacks it, the !! throws
        // NullPointerException and the whole pair fails to read.
        return BorrowerPairFragment(
            pairIndex = _pairIndex!!,
            pairId = _pairId,
            borrower = _borrower,
            coBorrower = _coBorrower
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: BorrowerPairFragment
    ) {
        writer.o1("pair_index")
        d_2.b.b(writer, customScalarAdapters, value.pairIndex)
        writer.o1("pair_id")
        d_2.i.b(writer, customScalarAdapters, value.pairId)
        writer.o1("borrower")
        // borrower and co_borrower each use their own nested adapter. These must match the
        // adapters used when reading the same fields.
        d_2.b(d_2.c(TypenameFragmentAdapter2, true)).b(writer, customScalarAdapters, value.borrower)
        writer.o1("co_borrower")
        d_2.b(d_2.c(ReportDataAdapter, true)).b(writer, customScalarAdapters, value.coBorrower)
    }
}
