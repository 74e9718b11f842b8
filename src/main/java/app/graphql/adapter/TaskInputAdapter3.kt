/*
 * Serializes the variables of CreateBorrowerTasksMutation into JSON and only writes. tasks is
 * written every time. Each of the four optional string variables is written only when it is
 * Optional.Present, so an absent value leaves its key out entirely rather than sending null.
 */
package app.graphql.adapter

import app.adapter.NamedInputAdapter
import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object TaskInputAdapter3 : Adapter<CreateBorrowerTasksMutation> {
  /**
   * Reading is not supported: any call to fromJson throws an IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateBorrowerTasksMutation = error("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateBorrowerTasksMutation
  ) {
    // A Present holding null still writes the key with a JSON null; only an Absent value skips it.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanGuid)
    }
    writer.name("tasks")
    // Each task is written as an object by NamedInputAdapter.
    NamedInputAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.tasks)
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.loanAppGuid)
    }
    if (value.borrowerID is Optional.Present) {
      writer.name("borrowerID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.borrowerID)
    }
  }
}
