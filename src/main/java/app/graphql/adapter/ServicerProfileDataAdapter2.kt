/*
 * Converts the activity feed query's top-level data to and from JSON through its single
 * "servicer_profile" field, an object or JSON null handled by LoanTasksAdapter2. fromJson reads
 * names from the already-opened object until selectName yields a result other than 0, then builds
 * Data from what it saw. toJson writes the name, delegates the value and leaves the braces to the
 * caller.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ServicerProfileDataAdapter2 : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> {
    private val FIELD_NAMES = listOf("servicer_profile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data {
        // Null when the key is absent or holds JSON null, giving Data with servicerProfile set to
        // null.
        var servicerProfile: ActivityFeedUnfinishedAggregatedLoanTasksQuery.ServicerProfile? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> servicerProfile =
                    LoanTasksAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data(
                    servicerProfile = servicerProfile
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data
    ) {
        writer.name("servicer_profile")
        LoanTasksAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    }
}
