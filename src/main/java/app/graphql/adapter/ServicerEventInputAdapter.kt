/*
 * Writes the variables of ActivityFeedUnfinishedAggregatedLoanTasksQuery as three string entries;
 * reading them back is not supported.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object ServicerEventInputAdapter : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery> {
  /**
   * These variables are only ever sent, so parsing this type from JSON throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedUnfinishedAggregatedLoanTasksQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery) {
    // All three values go through the non-null StringAdapter in a fixed order: servicerGuid,
    // eventId, after. None is skipped, so after is always sent.
    writer.name("servicerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
  }

}
