/*
 * Reads a DisclosuresFragment by first finding the object's __typename. Only when that type can be
 * DisclosureAssignment does it read the same object again with DisclosureAdapter. toJson writes
 * __typename and, if the inline part is set, lets DisclosureAdapter add its fields to the same
 * object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object DisclosureAssignmentAdapter : Adapter<DisclosuresFragment> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DisclosuresFragment {
    var __typename: String? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing __typename throws IllegalStateException, because the type test below needs it.
    check(__typename != null) {
      "__typename was not found"
    }

    var onDisclosureAssignment: DisclosuresFragment.DisclosureNode? = null
    // For example, __typename "DisclosureAssignment" sets onDisclosureAssignment, while any type
    // the condition rejects leaves it null. The rewind() below needs a reader that can go back, so
    // callers must pass one.
    if (possibleTypes("DisclosureAssignment").evaluate(
      customScalarAdapters.adapterContext.variables(),
      __typename,
      customScalarAdapters.adapterContext,
      null
    )) {
      // The inline fragment is read again from the start of the object
      onDisclosureAssignment = DisclosureAdapter.fromJson(reader.apply { rewind() },
          customScalarAdapters)
    }
    return DisclosuresFragment(
      typeName = __typename,
      onDisclosureAssignment = onDisclosureAssignment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DisclosuresFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
    if (value.onDisclosureAssignment != null) {
      DisclosureAdapter.toJson(writer, customScalarAdapters, value.onDisclosureAssignment)
    }
  }
}
