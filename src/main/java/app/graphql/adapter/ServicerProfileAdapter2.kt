/*
 * Converts the top-level data of ServicerLoanMilestonesQuery, which holds one optional
 * servicer_profile. fromJson reads the profile through OrganizationWrapperAdapter and wraps it in
 * ServicerLoanMilestonesData. toJson writes it back under the same name with the same adapter
 * chain.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileAdapter2: Adapter<ServicerLoanMilestonesQuery.ServicerLoanMilestonesData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ServicerLoanMilestonesQuery.ServicerLoanMilestonesData {
        var servicerProfile: ServicerLoanMilestonesQuery.ServicerProfile? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nullable() lets servicer_profile be JSON null. obj() with no argument uses the
                // unbuffered form of the object wrapper.
                0 -> servicerProfile = OrganizationWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without servicer_profile still yields data, with a null profile.
        return ServicerLoanMilestonesQuery.ServicerLoanMilestonesData(
            servicerProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ServicerLoanMilestonesQuery.ServicerLoanMilestonesData
    ) {
        writer.name("servicer_profile")
        OrganizationWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    }

    /**
     * With a single entry, the only match selectName can report is index 0.
     */
    private val FIELD_NAMES = listOf("servicer_profile")
}
