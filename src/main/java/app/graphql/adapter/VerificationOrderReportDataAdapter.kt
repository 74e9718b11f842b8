/*
 * Converts OrderVoieMutation's response data, whose only field, verificationVoieOrderReport, is a
 * nullable object handled by MutationSuccessAdapter; internal limits the adapter to this module.
 */
package app.graphql.adapter

import app.graphql.OrderVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object VerificationOrderReportDataAdapter : Adapter<OrderVoieMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OrderVoieMutation.Data {
        var verificationVoieOrderReport: OrderVoieMutation.VerificationVoieOrderReport? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj() reads the nested braces and nullable() maps a JSON null to null; a missing key
            // also leaves null, so Data(null) covers both cases.
            verificationVoieOrderReport = MutationSuccessAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        }

        return OrderVoieMutation.Data(verificationVoieOrderReport)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderVoieMutation.Data
    ) {
        writer.name("verificationVoieOrderReport")
        // The key is always written, as null when the report is null, so a round trip keeps the
        // field present.
        MutationSuccessAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.verificationVoieOrderReport)
    }

    private val FIELD_NAMES = listOf("verificationVoieOrderReport")
}
