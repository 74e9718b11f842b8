/*
 * Writes the two required string variables of ActivityFeedLoanTasksQuery, servicerGuid and after,
 * as JSON name/value pairs. Reading them back throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ServicerInputAdapter : Adapter<ActivityFeedLoanTasksQuery> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTasksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery,
  ) {
    // Both variables use the non-null StringAdapter and are written unconditionally, servicerGuid
    // first and then after.
    writer.name("servicerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
