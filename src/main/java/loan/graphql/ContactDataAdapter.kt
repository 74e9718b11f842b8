/*
 * Converts one contact connection object between JSON and ContactFragment.Connection for the
 * Apollo runtime. fromJson walks the object's names with selectName against KEYS, parks each
 * recognised value in a local variable, then builds the result once the loop ends. toJson writes
 * the same nine names in the same order. Both date fields go through the adapter registered in
 * customScalarAdapters for Iso8601DateTimeTypes.dateTimeType, so that scalar must be registered
 * before either method runs. No state is kept between calls.
 */
package loan.graphql

import app.adapter.ColorScalarAdapter
import app.adapter.CRMContactVendorAdapter
import app.adapter.NoteScalarAdapter
import app.hermes.CRMContactVendor
import app.hermes.Iso8601DateTimeTypes
import app.hermes.SnContactOwnerType
import app.hermes.SnContactType
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ContactDataAdapter : Adapter<ContactFragment.Connection> {
    /**
     * The position of each name is the number the when branches match on: "guid" is index 4, so
     * reordering this list means renumbering every branch.
     */
    private val KEYS = listOf("createdAt" ,"crmContactId" ,"snContactGuid" ,"crmContactVendor" ,"guid" ,"snContactType" ,"snOwnerGuid" ,"snOwnerType" ,"updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactFragment.Connection {
        var createdAt: Date? = null
        var crmContactId: String? = null
        var snContactGuid: String? = null
        var crmContactVendor: CRMContactVendor? = null
        var guid: String? = null
        var snContactType: SnContactType? = null
        var snOwnerGuid: String? = null
        var snOwnerType: SnContactOwnerType? = null
        var updatedAt: Date? = null

        // Each pass reads one name and its value; any index outside 0..8 ends the loop and the
        // object is treated as finished.
        loop@ while (true) {
            when (reader.selectName(KEYS)) {
                // The cast to Date fails on a null result, so a JSON null for createdAt throws
                // here rather than reaching the !! below.
                0 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters) as Date
                1 -> crmContactId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> snContactGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nullable() wrapper lets a JSON null come back as null instead of being
                // handed to the vendor adapter.
                3 -> crmContactVendor = CRMContactVendorAdapter.nullable().fromJson(reader, customScalarAdapters)
                // guid uses the non-null StringAdapter, unlike the other string fields.
                4 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // snContactType is decoded by ColorScalarAdapter and snOwnerType by
                // NoteScalarAdapter; toJson uses the same pair, so reading and writing stay
                // symmetric.
                5 -> snContactType = ColorScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> snOwnerGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> snOwnerType = NoteScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                8 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters) as Date
                else -> break@loop
            }
        }
        // createdAt, guid and updatedAt are forced with !!, so a response missing any of them
        // throws NullPointerException; the other six fields may be absent and stay null.
        return ContactFragment.Connection(
                createdAt = createdAt!!,
                crmContactId = crmContactId,
                snContactGuid = snContactGuid,
                crmContactVendor = crmContactVendor,
                guid = guid!!,
                snContactType = snContactType,
                snOwnerGuid = snOwnerGuid,
                snOwnerType = snOwnerType,
                updatedAt = updatedAt!!)
    }

    /**
     * Only names and values are written; the caller must already have opened the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactFragment.Connection) {
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("crmContactId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.crmContactId)
        writer.name("snContactGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snContactGuid)
        writer.name("crmContactVendor")
        CRMContactVendorAdapter.nullable().toJson(writer, customScalarAdapters, value.crmContactVendor)
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("snContactType")
        ColorScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.snContactType)
        writer.name("snOwnerGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snOwnerGuid)
        writer.name("snOwnerType")
        NoteScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.snOwnerType)
        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
