/*
 * Maps the RefineVOAReport response data to RefineVOAReportData and back. Its only field is a
 * nullable voa_resubmit_request object, which is handed to SuccessResultAdapter2 in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.RefineVOAReportMutation.RefineVOAReportData
import app.graphql.RefineVOAReportMutation.VoaResubmitRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaResubmitRequestAdapter : Adapter<RefineVOAReportData> {
    private val FIELD_NAMES = listOf("voa_resubmit_request")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefineVOAReportData {
        var voaResubmitRequest: VoaResubmitRequest? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() opens and closes the nested object around SuccessResultAdapter2.
                // nullable() returns null for a JSON null, and a missing key leaves the field null
                // as well.
                0 -> voaResubmitRequest = SuccessResultAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RefineVOAReportData(
            voaResubmitRequest = voaResubmitRequest
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefineVOAReportData
    ) {
        // The key is always written, with JSON null when there is no request.
        writer.name("voa_resubmit_request")
        SuccessResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.voaResubmitRequest)
    }
}
