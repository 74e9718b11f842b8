/*
 * Converts a contact JSON object to ContactFragment and back over ten keys. Four of them are
 * required: guid, createdAt, updatedAt and connection. The six phone, name and email strings may
 * be null. createdAt and updatedAt go through the Date adapter that customScalarAdapters holds for
 * Iso8601DateTimeTypes.dateTimeType, and connection goes through ContactDataAdapter wrapped as an
 * object. fromJson collects keys until selectName returns no listed index and then checks the
 * required ones. toJson writes all ten keys in RESPONSE_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

object UserAdapter : Adapter<ContactFragment> {
    /**
     * Each name's position is its branch number in fromJson, for example 9 is connection, so names
     * must be added only together with matching branches.
     */
    private val RESPONSE_NAMES = listOf(
        "guid", "cellPhone", "createdAt", "updatedAt", "lastName", "homePhone",
        "workPhone", "email", "firstName", "connection"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactFragment {
        var guid: String? = null
        var cellPhone: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var lastName: String? = null
        var homePhone: String? = null
        var workPhone: String? = null
        var email: String? = null
        var firstName: String? = null
        var connection: ContactFragment.Connection? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // No nullable() wrapper is applied, unlike completedAt in the form request
                // adapter, so a null timestamp is passed straight to the Date adapter from
                // customScalarAdapters.
                2 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
                    .fromJson(reader, customScalarAdapters)

                3 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
                    .fromJson(reader, customScalarAdapters)

                4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() without nullable() reads connection as a nested JSON object through
                // ContactDataAdapter.
                9 -> connection = ContactDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing guid, createdAt, updatedAt or connection makes !! throw NullPointerException;
        // the phone, name and email fields stay null when absent.
        return ContactFragment(
            guid = guid!!,
            cellPhone = cellPhone,
            createdAt = createdAt!!,
            updatedAt = updatedAt!!,
            lastName = lastName,
            homePhone = homePhone,
            workPhone = workPhone,
            email = email,
            firstName = firstName,
            connection = connection!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactFragment) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("cellPhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
        writer.name("createdAt")
        // The Date adapter is looked up again on each write, with the same scalar type that
        // fromJson uses.
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType)
            .toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("homePhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
        writer.name("workPhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("connection")
        // connection is written through obj() to match fromJson, so it appears as a nested JSON
        // object.
        ContactDataAdapter.obj().toJson(writer, customScalarAdapters, value.connection)
    }
}
