/*
 * Reads and writes one incomplete-task entry of a task-list group, whose concrete kind is chosen
 * from its __typename. fromJson scans the object once for __typename. Then, for each type that
 * matches, it rewinds the reader and hands the whole object to that type's fragment adapter. The
 * result carries the fragments whose type matched and null for the rest. toJson does the reverse:
 * it writes __typename and then the fields of every fragment present, all into one object that the
 * caller has opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@GraphQlAdaptersGenerated
public object CardSectionAdapter : Adapter<TasklistGroupFragment.IncompleteTask> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TasklistGroupFragment.IncompleteTask {
    var __typename: String? = null
    var taskCardFragment: TaskCardFragment? = null
    var zeroStateCardFragment: ZeroStateCardFragment? = null
    var spacerFragment: SpacerFragment? = null
    // Only __typename is listed, so the loop ends as soon as selectName returns anything other
    // than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name no fragment can be chosen, so a missing __typename fails here instead of
    // producing an entry with every fragment null.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found".toString())
    }
    // The three checks are independent. For example, with __typename "Spacer" only the third
    // matches, so taskCardFragment and zeroStateCardFragment stay null.
    if (possibleTypes("TaskCard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding lets the fragment adapter read the object from its first field, including the
      // fields the loop above passed over.
      reader.rewind()
      taskCardFragment = TaskCardAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ZeroStateCard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      zeroStateCardFragment = CardFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      spacerFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
    }

    return TasklistGroupFragment.IncompleteTask(
      __typename = __typename,
      taskCardFragment = taskCardFragment,
      zeroStateCardFragment = zeroStateCardFragment,
      spacerFragment = spacerFragment
    )
  }

  /**
   * This method calls no beginObject or endObject, so the fragment fields land beside __typename
   * in the object the caller opened.
   */
  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TasklistGroupFragment.IncompleteTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.taskCardFragment?.let { TaskCardAdapter.toJson(writer, customScalarAdapters, it) 
    }
    value.zeroStateCardFragment?.let { CardFragmentAdapter.toJson(writer, customScalarAdapters, it) 
    }
    value.spacerFragment?.let { SpaceAdapter.toJson(writer, customScalarAdapters, it) }
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public const val SIZE: Int = 8
}
