/*
 * Converts the data of RefreshVoieMutation, whose single field, verificationVoieRefreshReport, is
 * an optional object that SuccessAdapter3 reads and writes.
 */
package app.graphql.adapter

import app.graphql.RefreshVoieMutation
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoiceRefreshReportAdapter : Adapter<RefreshVoieMutation.RefreshVoieData> {

    private val RESPONSE_NAMES: List<String> = listOf("verificationVoieRefreshReport")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoieMutation.RefreshVoieData {
        var _verificationVoieRefreshReport: RefreshVoieMutation.VerificationVoieRefreshReport? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and an absent key both leave the report null, and the result is
                // built without !!, so this field never triggers a NullPointerException here.
                0 -> _verificationVoieRefreshReport = SuccessAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return RefreshVoieMutation.RefreshVoieData(
                verificationVoieRefreshReport = _verificationVoieRefreshReport
        )
    }

    /**
     * Writes the report through the same nullable object wrapper, so a null report is written as
     * an explicit JSON null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoieMutation.RefreshVoieData) {
        writer.name("verificationVoieRefreshReport")
        SuccessAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieRefreshReport)
    }
}
