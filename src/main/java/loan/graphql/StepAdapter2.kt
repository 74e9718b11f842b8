/*
 * Converts LoanMilestoneFragment's LoanMilestoneDefinition between JSON and Kotlin; all six
 * fields, one integer and five strings, are optional. fromJson fills nullable locals as each
 * listed name appears and builds the definition without any non-null check. toJson writes every
 * key back in FIELD_NAMES order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StepAdapter2 : Adapter<LoanMilestoneFragment.LoanMilestoneDefinition> {
    /**
     * The three message keys keep their snake_case JSON names here and in toJson. The locals use
     * camelCase, and the constructor parameters go back to snake_case.
     */
    private val FIELD_NAMES = listOf("step", "name", "description", "client_msg", "partner_msg",
            "originator_msg")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            LoanMilestoneFragment.LoanMilestoneDefinition {
        var step: Int? = null
        var name: String? = null
        var description: String? = null
        var clientMsg: String? = null
        var partnerMsg: String? = null
        var originatorMsg: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // step goes through NullableIntAdapter, so a JSON null or a missing key leaves it
                // null instead of failing.
                0 -> step = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> clientMsg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> partnerMsg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> originatorMsg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Because nothing is forced non-null, an empty object {} yields a definition whose six
        // properties are all null.
        return LoanMilestoneFragment.LoanMilestoneDefinition(
            step = step,
            name = name,
            description = description,
            client_msg = clientMsg,
            partner_msg = partnerMsg,
            originator_msg = originatorMsg
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanMilestoneFragment.LoanMilestoneDefinition,
    ) {
        // Nulls are written as explicit values, so an all-null definition is written as an object
        // with six keys set to null, not as {}.
        writer.name("step")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.step)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("client_msg")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.client_msg)
        writer.name("partner_msg")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.partner_msg)
        writer.name("originator_msg")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.originator_msg)
    }
}
