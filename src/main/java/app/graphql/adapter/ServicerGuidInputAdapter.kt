/*
 * Serializes the single required servicerGuid variable of ActivityFeedLoanTaskHomeScreenQuery.
 * Reading the type from JSON is not supported.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerGuidInputAdapter : Adapter<ActivityFeedLoanTaskHomeScreenQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTaskHomeScreenQuery {
        // Always throws, because these query variables are only sent and never parsed.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery) {
        writer.name("servicerGuid")
        // servicerGuid is always written and must be non-null for StringAdapter.
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
    }
}
