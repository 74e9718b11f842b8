/*
 * Serializes the servicerGuid and after variables of ActivityFeedPagedResolvedLoanTasksQuery.
 * Reading them back is rejected with an exception.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerPageInputAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedPagedResolvedLoanTasksQuery
    ) {
        // Both values go through the non-null StringAdapter, so each key is always written with a
        // string value and neither can be omitted. The caller supplies the enclosing object.
        writer.name("servicerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}
