/*
 * Reads a loan-details row as LoanTaskFragment. It reads __typename first; when the type matches
 * LoanDetailsLoanTask, it rewinds the buffered object and TaskWrapperAdapter reads the task in a
 * second pass. Other rows keep content null, and toJson then writes only __typename.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Adapter for [LoanTaskFragment]: __typename, then, for a LoanDetailsLoanTask row, its `task` read by
 * TaskWrapperAdapter from the same (buffered) object.
 */
internal object ReviewAdapter : Adapter<LoanTaskFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTaskFragment {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A row without __typename throws IllegalStateException before any type check.
    val __typename = checkNotNull(typename) { "__typename was not found" }
    var content: LoanTaskFragment.LoanTaskData? = null
    if (possibleTypes("LoanDetailsLoanTask").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The typename pass ends at the object's end, so rewinding is what lets TaskWrapperAdapter
      // find the task key.
      reader.rewind()
      content = TaskWrapperAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanTaskFragment(__typename, content)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanTaskFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // TaskWrapperAdapter writes into the same object, directly after __typename.
    value.content?.let { TaskWrapperAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
