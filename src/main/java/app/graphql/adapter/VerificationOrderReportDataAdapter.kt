package app.graphql.adapter

import app.graphql.OrderVoieMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object VerificationOrderReportDataAdapter : Adapter<OrderVoieMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OrderVoieMutation.Data {
        // Null when the key is missing or null. Data takes a nullable report, so parsing never
        // fails on it.
        var verificationVoieOrderReport: OrderVoieMutation.VerificationVoieOrderReport? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            verificationVoieOrderReport = Adapters.nullable(Adapters.obj(MutationSuccessAdapter, false))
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
        // Serializes with the same nullable MutationSuccessAdapter wrapper as fromJson, so a null
        // report is written as JSON null.
        Adapters.nullable(Adapters.obj(MutationSuccessAdapter, false)).toJson(writer, customScalarAdapters,
            value.verificationVoieOrderReport)
    }

    private val FIELD_NAMES = listOf("verificationVoieOrderReport")
}
