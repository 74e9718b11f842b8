package app.graphql.adapter

import app.graphql.ExternalContactsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ContactsDataAdapter : b_2<ExternalContactsQuery.Data> {
    /**
     * Positions in this list must match the when branches below; reordering it changes which field
     * each index fills.
     */
    private val RESPONSE_KEYS = listOf("contacts")
    override fun a(reader: f_2, customScalarAdapters: p_2): ExternalContactsQuery.Data {
        var contacts: ExternalContactsQuery.Contacts? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                // If "contacts" never appears, the field stays null.
                0 -> contacts = d_2.b(d_2.c(FilteredPageAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return ExternalContactsQuery.Data(
            contacts = contacts
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ExternalContactsQuery.Data) {
        writer.o1("contacts")
        d_2.b(d_2.c(FilteredPageAdapter)).b(writer, customScalarAdapters, value.contacts)
    }

}
