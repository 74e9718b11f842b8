package app.graphql.adapter

import app.adapter.ContactDetailsInputAdapter
import app.adapter.EnumValueTwoAdapter
import app.graphql.OrderVoieMutation
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

// Serializes the operation's variables; the optional order form is written only when present.
object ServicerProfileInputAdapter : b_2<OrderVoieMutation> {
    override fun b(writer: g_2, customScalarAdapters: p_2, value: OrderVoieMutation) {
        // The four leading variables are always written; only orderForm can be left out.
        writer.o1("servicerProfileGuid")
        d_2.a.b(writer, customScalarAdapters, value.servicerProfileGuid)
        writer.o1("loanGuid")
        d_2.a.b(writer, customScalarAdapters, value.loanGuid)
        writer.o1("userLoanAppGuid")
        d_2.a.b(writer, customScalarAdapters, value.userLoanAppGuid)
        writer.o1("borrowerType")
        EnumValueTwoAdapter.b(writer, customScalarAdapters, value.borrowerType)
        if (value.orderForm is g0_2.c_2) {
            writer.o1("orderForm")
            d_2.e(d_2.b(d_2.c(ContactDetailsInputAdapter))).b(writer, customScalarAdapters, value.orderForm)
        }
    }
    /**
     * Reading always throws IllegalStateException; this adapter only serializes.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): OrderVoieMutation = error("Input type used in output position")
}
