/*
 * Writes the optional assignmentGuid variable of an AssignmentStatusQuery. When the value is
 * Optional.Absent, nothing is written, so the request has no such key. Reading is rejected.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.AssignmentStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import java.io.IOException

object AssignmentGuidInputAdapter : Adapter<AssignmentStatusQuery> {
  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssignmentStatusQuery,
  ) {
    // Absent optional variables are left out of the request entirely
    if (value.assignmentGuid is Optional.Present) {
      // Inside this branch, the is check has smart-cast assignmentGuid to Optional.Present. That
      // is the type the present() adapter's toJson accepts, and that adapter writes the wrapped
      // string.
      writer.name("assignmentGuid")
          .also {
            StringAdapter.present().toJson(writer, customScalarAdapters,
                value.assignmentGuid)
          }
    }
  }

  // Variables are only ever written, never read back
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentStatusQuery {
    // Parsing an AssignmentStatusQuery from JSON fails here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }
}
