/*
 * Converts the top-level data of ActivityFeedPagedResolvedLoanTasksQuery, which is made of one
 * optional servicer_profile object. The body of the profile goes to ResolvedLoanTasksAdapter in
 * both directions. FIELD_NAMES holds the one name that both methods use.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileDataAdapter: Adapter<ActivityFeedPagedResolvedLoanTasksQuery.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityFeedPagedResolvedLoanTasksQuery.Data {
        var servicerProfile: ActivityFeedPagedResolvedLoanTasksQuery.ServicerProfile? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj().nullable() reads a nested object, or maps a JSON null to a null profile.
                0 -> servicerProfile = ResolvedLoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no checkNotNull, so a missing profile is kept as null instead of failing the
        // parse.
        return ActivityFeedPagedResolvedLoanTasksQuery.Data(
            servicerProfile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedPagedResolvedLoanTasksQuery.Data
    ) {
        writer.name("servicer_profile")
        ResolvedLoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    }

    /**
     * toJson writes the same name, which keeps reading and writing symmetric.
     */
    private val FIELD_NAMES = listOf("servicer_profile")
}
