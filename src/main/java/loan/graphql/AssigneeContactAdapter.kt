/*
 * Converts an assignee contact object between JSON and AssigneeContactData as an Apollo Adapter.
 * fromJson reads the keys in any order into local nullable variables and then builds the data
 * object. toJson writes the five keys in a fixed order. The key strings in FIELD_NAMES and in
 * toJson must match the response exactly, including case.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.DisclosuresFragment as AssigneeContact

object AssigneeContactAdapter : Adapter<AssigneeContact.AssigneeContactData> {
    /**
     * Positions in this list are the indices selectName returns, so reordering it means reordering
     * the branches in fromJson.
     */
    private val FIELD_NAMES = listOf("assigneeContactType", "assigneefullName", "assigneePhone", "assigneeEmail", "assigneeGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssigneeContact.AssigneeContactData {
        var contactType: String? = null
        var fullName: String? = null
        var phone: String? = null
        var email: String? = null
        var guid: String? = null
        // Any selectName result other than 0 to 4 ends the loop, so parsing stops once no listed
        // key is left.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> contactType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only guid is required: if assigneeGuid was absent, the !! throws NullPointerException,
        // while the other four values may stay null.
        return AssigneeContact.AssigneeContactData(contactType, fullName, phone, email, guid!!)
    }

    /**
     * Writes names and values only; opening and closing the enclosing object is left to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssigneeContact.AssigneeContactData) {
        writer.name("assigneeContactType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactType)
        writer.name("assigneefullName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("assigneePhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("assigneeEmail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("assigneeGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
