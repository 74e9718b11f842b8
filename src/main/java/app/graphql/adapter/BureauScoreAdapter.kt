/*
 * Converts a credit score object between JSON and CreditScore by reading the bureau and score
 * fields by name, and writes them back in that fixed order. Both fields are required when parsing,
 * so a response missing either one fails to build.
 */
package app.graphql.adapter

import app.graphql.GetCreditStatusQuery.CreditScore
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BureauScoreAdapter : Adapter<CreditScore> {
    /**
     * selectName returns an index into this list, so 0 maps to bureau and 1 to score. Reordering
     * the list would swap the branches below.
     */
    private val RESPONSE_NAMES = listOf("bureau", "score")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreditScore {
        var bureau: String? = null
        var score: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> bureau = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! operators throw NullPointerException if either field was never matched. If a name
        // repeats, the last value read wins.
        return CreditScore(
            bureau!!,
            score!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreditScore
    ) {
        writer.name("bureau")
        StringAdapter.toJson(writer, customScalarAdapters, value.bureau)
        writer.name("score")
        IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
}
