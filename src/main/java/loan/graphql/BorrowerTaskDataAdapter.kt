/*
 * Reads and writes LoanDetailsBorrowerTasksFragment. fromJson first scans the object for
 * __typename alone. When that name matches LoanDetailsBorrowerTask, it rewinds and lets
 * TaskAdapter read the same object into onLoanDetailsBorrowerTask. toJson writes __typename, then
 * TaskAdapter's fields into that same object.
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
 * Adapter for [LoanDetailsBorrowerTasksFragment]
 */
internal object BorrowerTaskDataAdapter: Adapter<LoanDetailsBorrowerTasksFragment> {
  private val RESPONSE_NAMES = listOf("__typename")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsBorrowerTasksFragment {
    var __typename: String? = null

    var onLoanDetailsBorrowerTask: LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask? = null

    // Only index 0 is handled, so the first selectName result other than 0 ends the scan.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename_ = __typename

    // A missing __typename stops parsing, so every returned fragment carries a type name.
    if (__typename_ == null) {
      throw IllegalStateException("__typename was not found".toString())
    }

    // The check uses __typename_ against "LoanDetailsBorrowerTask". When it is false,
    // onLoanDetailsBorrowerTask stays null. Keep reader.rewind() before TaskAdapter.fromJson.
    if(possibleTypes("LoanDetailsBorrowerTask").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
      // The scan above has already moved through the object's keys, and rewinding lets TaskAdapter
      // read them from the start.
      reader.rewind()
      onLoanDetailsBorrowerTask = TaskAdapter.fromJson(reader, customScalarAdapters)
    }
    return LoanDetailsBorrowerTasksFragment(
            __typename = __typename_,
      onLoanDetailsBorrowerTask = onLoanDetailsBorrowerTask
    )
  }

  /**
   * There is no beginObject or endObject here, so the caller must already have opened the object
   * being written.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsBorrowerTasksFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    value.onLoanDetailsBorrowerTask?.let { TaskAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
