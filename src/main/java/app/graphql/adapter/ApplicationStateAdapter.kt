/*
 * Reads and writes the AssignmentStatusQuery.DisclosureAssignment object with its guid and
 * current_state fields. fromJson fills one local for each key that selectName matches and then
 * builds the result. toJson writes the same two keys in the same order and leaves the enclosing
 * braces to its caller.
 */
package app.graphql.adapter

import app.graphql.AssignmentStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ApplicationStateAdapter : Adapter<AssignmentStatusQuery.DisclosureAssignment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AssignmentStatusQuery.DisclosureAssignment {
    var _guid: String? = null
    var _currentState: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _currentState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid is required: if the key never appeared, _guid is still null and !! throws
    // NullPointerException, while a missing current_state just gives null; for example {"guid":
    // "a1"} yields currentState = null.
    return AssignmentStatusQuery.DisclosureAssignment(
      guid = _guid!!,
      currentState = _currentState
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AssignmentStatusQuery.DisclosureAssignment
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("current_state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentState)
  }

  /**
   * Positions 0 and 1 must line up with the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "current_state")
}
