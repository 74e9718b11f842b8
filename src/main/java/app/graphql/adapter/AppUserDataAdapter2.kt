package app.graphql.adapter

import app.graphql.CoBorrowerAppUser
import app.graphql.CoBorrower
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object AppUserDataAdapter2 : b_2<CoBorrower> {
    private val RESPONSE_KEYS = listOf("app_user")
    override fun a(reader: f_2, customScalarAdapters: p_2): CoBorrower {
        var appUser: CoBorrowerAppUser? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                // Keep the true flag and the wrapper chain identical to the one in b, so that
                // reading and writing stay symmetric.
                0 -> appUser = d_2.b(d_2.c(TypenamedWrapperAdapter2, true)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // appUser is null when the key is absent.
        return CoBorrower(
            appUser = appUser
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: CoBorrower) {
        writer.o1("app_user")
        d_2.b(d_2.c(TypenamedWrapperAdapter2, true)).b(writer, customScalarAdapters, value.appUser)
    }

}
