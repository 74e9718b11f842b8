package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object PagedContactsHistory : b_2<Loan.AppUser> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): Loan.AppUser {
        var typename: String? = null
        // The loop stops at the first result other than 0. Only "__typename" is listed, so that is
        // the only field collected here.
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.Y0()
        val loanAppUserFragment = ServicerProfileAdapter.a(reader, customScalarAdapters)
        // typename!! throws NullPointerException if the loop never produced 0.
        return Loan.AppUser(
            typename = typename!!,
            loanAppUserFragment = loanAppUserFragment
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: Loan.AppUser
    ) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        // Writes the fields in the same order they are read: __typename first, then the fields
        // handled by ServicerProfileAdapter.
        ServicerProfileAdapter.b(writer, customScalarAdapters, value.loanAppUserFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
