/*
 * Maps the refresh report of RefreshVoieMutation to and from JSON; its one field is a required
 * success flag. The reader loop picks up the boolean, and building the report asserts that it was
 * found. The writer emits it under the same key.
 */
package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SuccessAdapter3 : Adapter<RefreshVoieMutation.VerificationVoieRefreshReport> {
    private val RESPONSE_NAMES = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation.VerificationVoieRefreshReport {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is non-null, so the value is read as a JSON true or false.
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If success is missing, the !! throws NullPointerException instead of defaulting to false.
      return RefreshVoieMutation.VerificationVoieRefreshReport(
        success = success!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefreshVoieMutation.VerificationVoieRefreshReport
    ) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
