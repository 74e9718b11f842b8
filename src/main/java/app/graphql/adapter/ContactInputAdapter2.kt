package app.graphql.adapter

import app.graphql.CreateProspectMutation
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

// Serializes the operation's variables; optional values are written only when present.
object ContactInputAdapter2 : b_2<CreateProspectMutation> {
    override fun b(writer: g_2, customScalarAdapters: p_2, value: CreateProspectMutation) {
        // A field that is not a g0_2.c_2 is left out entirely; its key is never written.
        if (value.firstName is g0_2.c_2) {
            writer.o1("firstName")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.firstName)
        }
        if (value.lastName is g0_2.c_2) {
            writer.o1("lastName")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.lastName)
        }
        if (value.email is g0_2.c_2) {
            writer.o1("email")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.email)
        }
        if (value.cellPhone is g0_2.c_2) {
            writer.o1("cellPhone")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.cellPhone)
        }
        if (value.sentText is g0_2.c_2) {
            writer.o1("sentText")
            d_2.e(d_2.l).b(writer, customScalarAdapters, value.sentText)
        }
        if (value.sentEmail is g0_2.c_2) {
            writer.o1("sentEmail")
            d_2.e(d_2.l).b(writer, customScalarAdapters, value.sentEmail)
        }
        // sacId is the only variable written without a g0_2.c_2 check, so its key is always
        // present in the output.
        writer.o1("sacId")
        d_2.a.b(writer, customScalarAdapters, value.sacId)
        if (value.note is g0_2.c_2) {
            writer.o1("note")
            d_2.e(d_2.i).b(writer, customScalarAdapters, value.note)
        }
    }
    /**
     * These variables are only ever written; reading this type back always throws
     * IllegalStateException through error().
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): CreateProspectMutation = error("Input type used in output position")
}
