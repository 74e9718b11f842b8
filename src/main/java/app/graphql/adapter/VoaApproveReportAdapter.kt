/*
 * Converts SubmitVoaReportMutation data between JSON and Kotlin. Its one field, read from the JSON
 * key "voa_approve_report", is an optional nested object handled by SuccessDataAdapter2.
 */
package app.graphql.adapter

import app.graphql.SubmitVoaReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object VoaApproveReportAdapter : Adapter<SubmitVoaReportMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitVoaReportMutation.Data {
        var voaApproveReport: SubmitVoaReportMutation.VoaApproveReport? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName returns 0 for "voa_approve_report". The value is then read inside the
                // nested object by SuccessDataAdapter2, or set to null when the JSON value is
                // null.
                0 -> voaApproveReport = SuccessDataAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SubmitVoaReportMutation.Data(
                voaApproveReport = voaApproveReport
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitVoaReportMutation.Data) {
        // The written key matches the entry in RESPONSE_NAMES, so output read back by fromJson
        // finds the field again.
        writer.name("voa_approve_report")
        SuccessDataAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.voaApproveReport)
    }

    private val RESPONSE_NAMES: List<String> = listOf("voa_approve_report")
}
