/*
 * Reads and writes the assignmentType, assignmentLabel and assignmentStyle keys of a JSON object
 * as a DisclosuresFragment.DisclosuresUserAssignment, and all three of its properties are
 * required. The JSON names differ from the Kotlin property names, so RESPONSE_NAMES, the when
 * branches and the writer.name calls must be changed together.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssignmentAdapter :
    Adapter<DisclosuresFragment.DisclosuresUserAssignment> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "assignmentType",
      "assignmentLabel",
      "assignmentStyle"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DisclosuresFragment.DisclosuresUserAssignment {
    var type: String? = null
    var label: String? = null
    var style: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> style = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws a NullPointerException when its key never appeared, so an object that lacks
    // any one of the three keys fails instead of giving a partial value.
    return DisclosuresFragment.DisclosuresUserAssignment(
        type = type!!,
        label = label!!,
        style = style!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DisclosuresFragment.DisclosuresUserAssignment
  ) {
    writer.name("assignmentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("assignmentLabel")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("assignmentStyle")
    StringAdapter.toJson(writer, customScalarAdapters, value.style)
  }
}
