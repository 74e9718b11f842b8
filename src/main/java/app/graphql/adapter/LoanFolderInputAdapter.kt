/*
 * Writes the four optional string variables of ValvoRioQuery as bare name/value pairs, so the
 * caller must already have begun a JSON object. Reading is not supported, and fromJson always
 * throws.
 */
package app.graphql.adapter

import app.graphql.ValvoRioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

/**
 * Serializes the variables of ValvoRioQuery. The adapter is write-only.
 */
object LoanFolderInputAdapter : Adapter<ValvoRioQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ValvoRioQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ValvoRioQuery
  ) {
    // Each variable is written only when it is Optional.Present. Absent leaves the name out
    // entirely, while Present(null) writes an explicit null. For example, loanGuid = Present("a")
    // with the rest Absent writes just "loanGuid": "a".
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.loanAppGuid)
    }
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.appUserGuid)
    }
    if (value.folderGuid is Optional.Present) {
      writer.name("folderGuid")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.folderGuid)
    }
  }
}
