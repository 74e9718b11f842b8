package loan.graphql

import app.adapter.ColorScalarAdapter
import app.adapter.EnumValueFiveAdapter
import app.adapter.NoteScalarAdapter
import app.hermes.CRMContactVendor
import app.hermes.Iso8601DateTimeTypes
import app.hermes.SnContactOwnerType
import app.hermes.SnContactType
import runtime.api.Adapter
import runtime.api.Adapters
import runtime.api.CustomScalarAdapters
import runtime.json.JsonReader
import runtime.json.JsonWriter
import java.util.Date

/**
 * Reads and writes one contact connection object. createdAt, guid and updatedAt are required; the
 * other six fields may be null or absent.
 */
object ContactDataAdapter : Adapter<ContactFragment.Connection> {
    /**
     * Each when branch in fromJson matches a position in this list. Reordering or inserting a key
     * means renumbering those branches.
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

        // Keys may arrive in any order. An index outside the list ends the loop.
        loop@ while (true) {
            when (reader.selectName(KEYS)) {
                // The date adapter comes from customScalarAdapters, so the Date depends on what is
                // registered for dateTimeType. A null result fails the non-null cast.
                0 -> createdAt = customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters) as Date
                1 -> crmContactId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> snContactGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The result is cast to CRMContactVendor?, so a value of any other type throws
                // ClassCastException.
                3 -> crmContactVendor = Adapters.nullable(EnumValueFiveAdapter).fromJson(reader, customScalarAdapters) as CRMContactVendor?
                4 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> snContactType = Adapters.nullable(ColorScalarAdapter).fromJson(reader, customScalarAdapters) as SnContactType?
                6 -> snOwnerGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> snOwnerType = Adapters.nullable(NoteScalarAdapter).fromJson(reader, customScalarAdapters) as SnContactOwnerType?
                8 -> updatedAt = customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters) as Date
                else -> break@loop
            }
        }
        // A required field that never appeared throws NullPointerException from its !! instead of
        // producing a partial object.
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
     * Writes every name in KEYS order, including names whose value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactFragment.Connection) {
        writer.name("createdAt")
        customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("crmContactId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.crmContactId)
        writer.name("snContactGuid")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.snContactGuid)
        writer.name("crmContactVendor")
        Adapters.nullable(EnumValueFiveAdapter).toJson(writer, customScalarAdapters, value.crmContactVendor)
        writer.name("guid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("snContactType")
        Adapters.nullable(ColorScalarAdapter).toJson(writer, customScalarAdapters, value.snContactType)
        writer.name("snOwnerGuid")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.snOwnerGuid)
        writer.name("snOwnerType")
        Adapters.nullable(NoteScalarAdapter).toJson(writer, customScalarAdapters, value.snOwnerType)
        writer.name("updatedAt")
        customScalarAdapters.adapterFor(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
