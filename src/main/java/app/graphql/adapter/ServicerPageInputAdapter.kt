package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import i6.Adapter
import i6.CustomScalarAdapters
import i6.StringAdapter
import m6.JsonReader
import m6.JsonWriter

/**
 * Variables for the paged resolved loan tasks query. This adapter is write-only.
 */
object ServicerPageInputAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedPagedResolvedLoanTasksQuery
    ) {
        // Both values go through StringAdapter, so servicerGuid and after are always sent as keys
        // and never omitted.
        writer.name("servicerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}
