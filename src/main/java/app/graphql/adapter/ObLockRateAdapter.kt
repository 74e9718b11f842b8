/*
 * Converts the result data of ObLockRateMutation: a single optional ob_lock_rate object whose
 * contents LoanLockAdapter reads and writes. The shape matches the other single-field data
 * adapters, with one FIELD_NAMES entry, one when branch and one written name.
 */
package app.graphql.adapter

import app.graphql.ObLockRateMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObLockRateAdapter: Adapter<ObLockRateMutation.ObLockRateData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObLockRateMutation.ObLockRateData {
        var obLockRate: ObLockRateMutation.ObLockRate? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A JSON null and a missing ob_lock_rate both leave obLockRate null.
                0 -> obLockRate = LoanLockAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is required, so this constructor call cannot fail on absent data.
        return ObLockRateMutation.ObLockRateData(
            obLockRate
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObLockRateMutation.ObLockRateData
    ) {
        writer.name("ob_lock_rate")
        LoanLockAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.obLockRate)
    }

    /**
     * This must match the response name exactly. Any other name leaves obLockRate null without an
     * error.
     */
    private val FIELD_NAMES = listOf("ob_lock_rate")
}
