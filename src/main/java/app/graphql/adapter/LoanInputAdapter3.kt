/*
 * Writes the variables of the mark-all-push-messages-read mutation as JSON. It serializes only and
 * never reads.
 */
package app.graphql.adapter

import app.graphql.MarkAllPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object LoanInputAdapter3 : Adapter<MarkAllPushMessageRecordsAsReadMutation> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): MarkAllPushMessageRecordsAsReadMutation {
    // These variables cannot be read back from a response, so every call to fromJson throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: MarkAllPushMessageRecordsAsReadMutation) {
    // Only Optional.Present values are written. An Absent value omits loanGuid entirely, while
    // Present(null) writes an explicit null.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    // The same rule applies to loanAppGuid, independently of loanGuid.
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
