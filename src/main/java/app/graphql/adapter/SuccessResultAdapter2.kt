/*
 * Reads and writes VoaResubmitRequest from RefineVOAReportMutation, a result object with one
 * nullable success flag.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.RefineVOAReportMutation

object SuccessResultAdapter2 : Adapter<RefineVOAReportMutation.VoaResubmitRequest> {
    private val fieldNames = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefineVOAReportMutation.VoaResubmitRequest {
      var success: Boolean? = null
      // Runs while the next key is success. A missing key and a JSON null both leave success null,
      // so no assertion follows.
      while(reader.selectName(fieldNames) == 0) {
        success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
      }
      return RefineVOAReportMutation.VoaResubmitRequest(
        success = success
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefineVOAReportMutation.VoaResubmitRequest) {
      writer.name("success")
      // Writes "success": null when the flag is null rather than leaving the key out.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
