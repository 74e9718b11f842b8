package app.graphql.adapter

import app.graphql.MimeroPayCalendarQuery
import app.graphql.PayCalendar
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object WarePayCalendarAdapter : b_2<MimeroPayCalendarQuery.Data> {
    /**
     * The response key is lbaWarePayCalendar while the property is payCalendars. The write below
     * must use the same key to read back.
     */
    private val RESPONSE_FIELDS = listOf("lbaWarePayCalendar")
    override fun a(reader: f_2, customScalarAdapters: p_2): MimeroPayCalendarQuery.Data {
        var payCalendars: List<PayCalendar?>? = null
        while (true) {
            when (reader.X0(RESPONSE_FIELDS)) {
                // nullable list of nullable object adapters, called with their default arguments
                0 -> payCalendars = d_2.b(d_2.a(d_2.b(d_2.d(PayCalendarAdapter, false, 1, null)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both the list and its entries may be null, and no null check runs here.
        return MimeroPayCalendarQuery.Data(payCalendars)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: MimeroPayCalendarQuery.Data) {
        writer.o1("lbaWarePayCalendar")
        d_2.b(d_2.a(d_2.b(d_2.d(PayCalendarAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.payCalendars)
    }
}
