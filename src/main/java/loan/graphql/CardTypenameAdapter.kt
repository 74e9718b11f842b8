package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object CardTypenameAdapter : b_2<AppUserQuery.Loan> {

    private val RESPONSE_NAMES = listOf("__typename")
    override fun a(reader: f_2, customScalarAdapters: p_2): AppUserQuery.Loan {

        var typename: String? = null

        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from the start.
        reader.Y0()

        // This must follow the rewind, because LoanPairAdapter reads the same object from its
        // start.
        val borrowerPair = LoanPairAdapter.a(reader, customScalarAdapters)

        // Throws NullPointerException if __typename never appeared.
        return AppUserQuery.Loan(
            __typename = typename!!,
            borrowerPair = borrowerPair
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AppUserQuery.Loan) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.__typename)
        // No key is written for borrowerPair. Its fields sit beside __typename in the same object.
        LoanPairAdapter.b(writer, customScalarAdapters, value.borrowerPair)
    }
}
