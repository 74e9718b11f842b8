package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import i6.Adapter
import i6.CustomScalarAdapters
import i6.nullable
import i6.obj
import java.io.IOException
import m6.JsonReader
import m6.JsonWriter

object VoiceRefreshReportAdapter : Adapter<RefreshVoieMutation.RefreshVoieData> {

    private val RESPONSE_NAMES: List<String> = listOf("verificationVoieRefreshReport")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation.RefreshVoieData {
        var _verificationVoieRefreshReport: RefreshVoieMutation.VerificationVoieRefreshReport? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _verificationVoieRefreshReport = SuccessAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The report is nullable, so both a JSON null and a missing key give a data object whose
        // report is null.
        return RefreshVoieMutation.RefreshVoieData(
                verificationVoieRefreshReport = _verificationVoieRefreshReport
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation.RefreshVoieData) {
        writer.name("verificationVoieRefreshReport")
        SuccessAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieRefreshReport)
    }
}
