package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object SuccessAdapter3 : Adapter<RefreshVoieMutation.VerificationVoieRefreshReport> {
    private val RESPONSE_NAMES = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation.VerificationVoieRefreshReport {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // success has no default. A missing success key makes !! throw NullPointerException instead
      // of being taken as false.
      return RefreshVoieMutation.VerificationVoieRefreshReport(
        success = success!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefreshVoieMutation.VerificationVoieRefreshReport
    ) {
      writer.o1("success")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
