/*
 * Reads and writes the top-level data of MimeroPayCalendarQuery. Its lbaWarePayCalendar field is
 * an optional list of optional pay calendar objects, each handled by PayCalendarAdapter. The JSON
 * key and the Kotlin property payCalendars have different names, and only the key in
 * RESPONSE_FIELDS is matched when reading.
 */
package app.graphql.adapter

import app.graphql.MimeroPayCalendarQuery
import app.graphql.MimeroPayCalendarQuery.PayCalendar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WarePayCalendarAdapter : Adapter<MimeroPayCalendarQuery.Data> {
    private val RESPONSE_FIELDS = listOf("lbaWarePayCalendar")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroPayCalendarQuery.Data {
        // Both the list and its elements are nullable. For example, [{...}, null] gives a
        // two-element list whose second entry is null.
        var payCalendars: List<PayCalendar?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // nullable list of nullable object adapters, called with their default arguments
                0 -> payCalendars = PayCalendarAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The field is not required, so a missing key and a JSON null both give payCalendars =
        // null.
        return MimeroPayCalendarQuery.Data(payCalendars)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroPayCalendarQuery.Data) {
        writer.name("lbaWarePayCalendar")
        // This is the same adapter chain as in fromJson, so null elements and a null list are
        // written as JSON null.
        PayCalendarAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.payCalendars)
    }
}
