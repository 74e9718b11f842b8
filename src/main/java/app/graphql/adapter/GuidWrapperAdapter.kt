/*
 * Reads and writes the dynamic-letter object of DynamicLettersForLoanQuery, whose only field is a
 * required guid string, using the same key in both directions.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidWrapperAdapter: Adapter<DynamicLettersForLoanQuery.DynamicLetter> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DynamicLettersForLoanQuery.DynamicLetter {
        // Null until the guid key is seen; a repeated guid key overwrites the earlier value.
        var _guid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Construction fails with a NullPointerException when the response object lacks guid.
        return DynamicLettersForLoanQuery.DynamicLetter(
            guid = _guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DynamicLettersForLoanQuery.DynamicLetter
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    private val RESPONSE_NAMES: List<String> = listOf("guid")
}
