package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object TypenameAdapter3 : b_2<PaginatedLoanSnapshotFragment.ObLoan> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
        "__typename",
    )

    override fun a(reader: f_2, customScalarAdapters: p_2): PaginatedLoanSnapshotFragment.ObLoan {

        var typename: String? = null

        // Reads the listed field until the reader reaches a name outside RESPONSE_NAMES
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Goes back to the start of the object so the fragment adapter reads it again
        reader.Y0()
        val obLoanFragment = RateLockAdapter.a(reader, customScalarAdapters)

        // Throws NullPointerException when no __typename field was read, because typename is
        // required here.
        return PaginatedLoanSnapshotFragment.ObLoan(
            typename = typename!!,
            obLoanFragment = obLoanFragment
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: PaginatedLoanSnapshotFragment.ObLoan) {

        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written into the same object right after __typename, with no
        // key of their own.
        RateLockAdapter.b(writer, customScalarAdapters, value.obLoanFragment)
    }

}
