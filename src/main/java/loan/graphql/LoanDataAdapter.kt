/*
 * Reads and writes the loan object of LoanAppUserFragment, which holds ISO-8601 date-time scalars
 * and nested milestone and property objects. fromJson gathers each listed field into a nullable
 * local and then builds LoanData, failing if any of the four required fields never appeared.
 * toJson writes all eight fields in RESPONSE_NAMES order. Both date fields depend on the adapter
 * that customScalarAdapters holds for Iso8601DateTimeTypes.dateTimeType.
 */
package loan.graphql

import loan.graphql.LoanAppUserFragment.Loan as LoanData
import loan.graphql.LoanAppUserFragment.Loan_milestone as LoanMilestone
import loan.graphql.LoanAppUserFragmentAdapter.AppUserMilestoneAdapter
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDataAdapter : Adapter<LoanData> {
    /**
     * A field's position in this list is the number that fromJson's when branches match.
     * Reordering the list without changing those branches would put values into the wrong
     * variables.
     */
    private val RESPONSE_NAMES = listOf("guid", "created_at", "updated_at", "loan_milestones", "loan_property", "loan_amount", "active", "loan_number")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData {
        var guid: String? = null
        var created_at: Date? = null
        var updated_at: Date? = null
        var loan_milestones: List<LoanMilestone>? = null
        var loan_property: LoanAppUserFragment.LoanProperty? = null
        var loan_amount: Double? = null
        var active: Boolean? = null
        var loan_number: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up from customScalarAdapters on each use. The same
                // lookup appears for updated_at and twice in toJson, so changing the scalar type
                // means changing all four places.
                1 -> created_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
                2 -> updated_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
                // obj(true) reads each milestone as a nested object with buffering on. list()
                // makes the list itself non-null, so a JSON null here fails instead of giving
                // null.
                3 -> loan_milestones = AppUserMilestoneAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                // Unlike loan_milestones, this value is wrapped in nullable(), so a JSON null
                // leaves loan_property null.
                4 -> loan_property = AddressWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                5 -> loan_amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> loan_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! checks make guid, created_at, updated_at and loan_milestones required. If any of
        // them never appeared in the object, building fails with a NullPointerException, while the
        // other four may stay null.
        return LoanData(
                guid = guid!!,
                created_at = created_at!!,
                updated_at = updated_at!!,
                loan_milestones = loan_milestones!!,
                loan_property = loan_property,
                loan_amount = loan_amount,
                active = active,
                loan_number = loan_number
        )
    }

    /**
     * This writes name/value pairs only and has no beginObject or endObject, so the caller must
     * already have an object open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("created_at")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.created_at)
        writer.name("updated_at")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.updated_at)
        writer.name("loan_milestones")
        AppUserMilestoneAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.loan_milestones)
        writer.name("loan_property")
        AddressWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_property)
        writer.name("loan_amount")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loan_amount)
        writer.name("active")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("loan_number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loan_number)
    }

    const val VERSION =  8
}
