/*
 * Converts the PayCalendar entries of MimeroPayCalendarQuery between JSON and Kotlin: an integer
 * id, a name and two boolean flags, all of them nullable. fromJson walks the object's keys,
 * matches each one against FIELD_NAMES by position, and builds the PayCalendar once no matching
 * key remains. toJson writes the four keys back in the same order.
 */
package app.graphql.adapter

import app.graphql.MimeroPayCalendarQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// PayCalendar
object PayCalendarAdapter : Adapter<MimeroPayCalendarQuery.PayCalendar> {
    /**
     * Key spellings, including the mixed-case payCalendarID, must match the JSON exactly, and each
     * list position must keep the meaning of its when branch below.
     */
    private val FIELD_NAMES = listOf("payCalendarID", "calendarName", "isDefault", "isActive")
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MimeroPayCalendarQuery.PayCalendar {
        var payCalendarID: Int? = null
        var calendarName: String? = null
        var isDefault: Boolean? = null
        var isActive: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> payCalendarID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> calendarName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Every field uses a Nullable adapter, so a missing key and an explicit JSON null both end
        // up as null; nothing in this method throws for absent data.
        return MimeroPayCalendarQuery.PayCalendar(payCalendarID = payCalendarID, calendarName = calendarName, isDefault = isDefault, isActive = isActive)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MimeroPayCalendarQuery.PayCalendar) {
        writer.name("payCalendarID"); NullableIntAdapter.toJson(writer, customScalarAdapters, value.payCalendarID)
        writer.name("calendarName"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.calendarName)
        writer.name("isDefault"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
        writer.name("isActive"); NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
    }
}
