/*
 * Serializes the variables of ActivityFeedMarkLoanTasksCompletedMutation as two keys that are
 * always present. guidList is written as a JSON array of strings, and completed is written as a
 * boolean.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

/**
 * Writes the variables of ActivityFeedMarkLoanTasksCompletedMutation: the task guids and the completed flag.
 */
object GuidListCompletedInputAdapter : Adapter<ActivityFeedMarkLoanTasksCompletedMutation> {
  /**
   * Reading this type from a response is not supported and throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkLoanTasksCompletedMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkLoanTasksCompletedMutation) {
    writer.name("guidList")
    // Neither value is Optional. An empty guidList still writes [], and neither key is ever
    // omitted.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.guidList)
    writer.name("completed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
  }
}
