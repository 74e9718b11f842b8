package app.graphql.adapter

import app.graphql.GetTeamMemberQuery
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

// Serializes the operation's variables; optional values are written only when present.
object AppUserGuidInputAdapter4 : b_2<GetTeamMemberQuery> {
    override fun b(writer: g_2, customScalarAdapters: p_2, value: GetTeamMemberQuery) {
        // If appUserGuid is not a g0_2.c_2, nothing is written and the variables object has no
        // keys.
        if (value.appUserGuid is g0_2.c_2) {
            writer.o1("appUserGuid")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.appUserGuid)
        }
    }
    override fun a(reader: f_2, customScalarAdapters: p_2): GetTeamMemberQuery = error("Input type used in output position")
}
