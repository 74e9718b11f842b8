/*
 * Converts a TasklistGroupFragment, made of two titles and two task lists, between JSON and
 * Kotlin. The two nested element types are imported under the names CardSection and CardItem. Each
 * list is handled by a composed adapter: the element adapter is wrapped as an object, then as a
 * list. All five fields are required, so fromJson fails on a response missing any of them.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import loan.graphql.TasklistGroupFragment.IncompleteTask as CardSection
import loan.graphql.TasklistGroupFragment.CompleteTask as CardItem

internal object TaskListFragmentAdapter : Adapter<TasklistGroupFragment> {

  private val RESPONSE_KEYS = listOf(
    "__typename",
    "incompleteTasksTitle",
    "completeTasksTitle",
    "incompleteTasks",
    "completeTasks"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasklistGroupFragment {
    var __typename: String? = null
    var incompleteTasksTitle: String? = null
    var completeTasksTitle: String? = null
    var incompleteTasks: List<CardSection>? = null
    var completeTasks: List<CardItem>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> incompleteTasksTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> completeTasksTitle = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads each element as its own buffered JSON object, and list() reads the
        // surrounding array. An input of [] therefore gives an empty list rather than null.
        3 -> incompleteTasks = CardSectionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        4 -> completeTasks = CardItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws NullPointerException when its key was absent. An empty task list is accepted;
    // only a missing one fails.
    return TasklistGroupFragment(
      __typename = __typename!!,
      incompleteTasksTitle = incompleteTasksTitle!!,
      completeTasksTitle = completeTasksTitle!!,
      incompleteTasks = incompleteTasks!!,
      completeTasks = completeTasks!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TasklistGroupFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("incompleteTasksTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.incompleteTasksTitle)
    writer.name("completeTasksTitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.completeTasksTitle)
    writer.name("incompleteTasks")
    // Builds the same composition as fromJson, so each list is encoded in the shape it is decoded
    // from.
    CardSectionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.incompleteTasks)
    writer.name("completeTasks")
    CardItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.completeTasks)
  }
}
