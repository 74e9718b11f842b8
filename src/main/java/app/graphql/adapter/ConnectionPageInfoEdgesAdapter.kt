/*
 * Converts the resolved loan tasks page of the activity feed query between JSON and its Kotlin
 * model. fromJson picks pageInfo and edges out of the object by name and hands each one to its
 * nested adapter. toJson writes the same two fields back, pageInfo first. RESPONSE_NAMES has to
 * stay in the same order as the when branches, because selectName returns the index of the matched
 * name.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ConnectionPageInfoEdgesAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery.ResolvedLoanTasks> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery.ResolvedLoanTasks {
    var pageInfo: ActivityFeedPagedResolvedLoanTasksQuery.PageInfo? = null
    var edges: List<ActivityFeedPagedResolvedLoanTasksQuery.Edge?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> pageInfo = PageInfoAdapter13.obj().fromJson(reader, customScalarAdapters)
        // Reading the chain from the outside in: edges may be null, and when it is present it is
        // an array whose items may each be null. For example, [null, {...}] becomes a two-item
        // list whose first item is null.
        1 -> edges =
            CursorLoanTaskAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // pageInfo is required, so a response without it makes the !! throw a NullPointerException
    // instead of building the model.
    return ActivityFeedPagedResolvedLoanTasksQuery.ResolvedLoanTasks(
      pageInfo = pageInfo!!,
      edges = edges
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedPagedResolvedLoanTasksQuery.ResolvedLoanTasks,
  ) {
    writer.name("pageInfo")
    PageInfoAdapter13.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    writer.name("edges")
    CursorLoanTaskAdapter.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.edges)
  }

  private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")
}
