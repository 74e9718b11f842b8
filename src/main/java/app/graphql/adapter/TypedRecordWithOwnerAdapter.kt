/*
 * Reads and writes a loan task entry for ActivityFeedLoanTasksQuery: its __typename plus the
 * fields that LoanTaskAdapter decodes from the same object into completeActivityDetails.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import loan.graphql.LoanTaskAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordWithOwnerAdapter : Adapter<ActivityFeedLoanTasksQuery.LoanTask> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.LoanTask {
    var _typename: String? = null
    while (true) {
      // This first pass keeps only __typename and leaves every other field for LoanTaskAdapter.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object again.
    reader.rewind()
    // The reader was rewound to the start of the object, so LoanTaskAdapter reads it in full.
    val completeActivityDetails = LoanTaskAdapter.fromJson(reader, customScalarAdapters)

    // A missing or null __typename throws here.
    return ActivityFeedLoanTasksQuery.LoanTask(_typename!!, completeActivityDetails)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedLoanTasksQuery.LoanTask
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The fragment's fields are written into the current object with no key of their own, after
    // __typename.
    LoanTaskAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
  }
}
