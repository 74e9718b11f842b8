package app.graphql.adapter

import app.graphql.SendReminderEmailVoieMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object OrderGuidInputAdapter2 : b_2<SendReminderEmailVoieMutation> {
    override fun a(reader: f_2, customScalarAdapters: p_2): SendReminderEmailVoieMutation {
        // This mutation is only ever written as variables, so reading one back always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SendReminderEmailVoieMutation) {
        writer.o1("orderGuid")
        d_2.a.b(writer, customScalarAdapters, value.orderGuid)
    }

}
