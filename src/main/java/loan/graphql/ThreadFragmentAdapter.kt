package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ThreadFragmentAdapter : b_2<BorrowerData.Borrower> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    /**
     * Reads __typename, then passes the whole object to ContactFragmentAdapter to fill
     * borrowerRecord.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2):
            BorrowerData.Borrower {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _typename = d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind so the fragment adapter reads the same object again
        reader.Y0()
        val __borrowerRecord = ContactFragmentAdapter.a(reader, customScalarAdapters)
        // A missing __typename makes the !! throw, even if borrowerRecord was read.
        return BorrowerData.Borrower(
            typename = _typename!!,
            borrowerRecord = __borrowerRecord
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: BorrowerData.Borrower
    ) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // borrowerRecord's fields go into the same object right after __typename, with no key of
        // their own.
        ContactFragmentAdapter.b(writer, customScalarAdapters,
            value.borrowerRecord)
    }
}
