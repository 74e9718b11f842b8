/*
 * Converts the VOA refresh report to and from JSON using its single nullable boolean field
 * "success". fromJson scans the names of the already-opened object and returns the report when
 * selectName gives any result except 0. toJson writes the key unconditionally and emits JSON null
 * for a null value.
 */
package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter

internal object SuccessStatusAdapter : Adapter<RefreshVoaMutation.VoaRefreshReport> {
    private val FIELD_NAMES = listOf("success")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RefreshVoaMutation.VoaRefreshReport {
        // A report without the key is still built, with success null, since nothing here forces a
        // value.
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return RefreshVoaMutation.VoaRefreshReport(
                    success = success
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefreshVoaMutation.VoaRefreshReport
    ) {
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
