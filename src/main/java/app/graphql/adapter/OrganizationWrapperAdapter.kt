/*
 * Reads and writes the servicer profile of ServicerLoanMilestonesQuery, whose organization field
 * is a nested object parsed by LoanMilestoneDefinitionsAdapter.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrganizationWrapperAdapter : Adapter<ServicerLoanMilestonesQuery.ServicerProfile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ServicerLoanMilestonesQuery.ServicerProfile {
        var _organization: ServicerLoanMilestonesQuery.Organization? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() here does not ask for buffering, unlike the obj(true) calls used for loan
                // and node. nullable() maps JSON null to a null organization.
                0 -> _organization = LoanMilestoneDefinitionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // A missing organization key leaves the profile with a null organization instead of
        // failing.
        return ServicerLoanMilestonesQuery.ServicerProfile(
            organization = _organization
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServicerLoanMilestonesQuery.ServicerProfile
    ) {
        writer.name("organization")
        // Writes JSON null for a null organization, keeping the key in the output.
        LoanMilestoneDefinitionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.organization)
    }

    private val RESPONSE_NAMES: List<String> = listOf("organization")
}
