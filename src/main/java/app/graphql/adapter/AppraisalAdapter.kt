/*
 * Converts the appraisal histories query's top-level data between JSON and its Kotlin form. The
 * single appraisal field is handed to AppraisalHistoriesAdapter, wrapped so that it reads a nested
 * object or a JSON null.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AppraisalAdapter : Adapter<AppraisalHistoriesQuery.Data> {

    private val RESPONSE_NAMES: List<String> = listOf("appraisal")

    /**
     * selectName returns 0 when the next key is appraisal, and -1 once no listed key remains,
     * which ends the loop. A missing or JSON null appraisal leaves the field null, and a repeated
     * key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery.Data {
        var appraisal: AppraisalHistoriesQuery.Appraisal? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> appraisal = AppraisalHistoriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AppraisalHistoriesQuery.Data(
                appraisal = appraisal
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery.Data) {
        writer.name("appraisal")
        AppraisalHistoriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisal)
    }
}
