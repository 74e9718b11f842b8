/*
 * Maps the data object of the dynamic-letters query to its model. Its one field,
 * "dynamicLetterArtifacts", is an optional array of objects, each decoded by LetterAdapter.
 * Reading collects the whole array in one call, and writing mirrors it with the same adapter
 * chain.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DynamicLetterArtifactsAdapter : Adapter<DynamicLettersForLoanQuery.Data> {
    private val RESPONSE_NAMES = listOf("dynamicLetterArtifacts")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DynamicLettersForLoanQuery.Data {
        var _dynamicLetterArtifacts: List<DynamicLettersForLoanQuery.DynamicLetterArtifact>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrapper order matters. The outer nullable() lets the array itself be null,
                // while list() over obj() requires every element to be an object. Example: null
                // gives null, [] gives an empty list, and an element of null is rejected by the
                // non-nullable element adapter.
                0 ->
                    _dynamicLetterArtifacts =
                        LetterAdapter
                            .obj()
                            .list()
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return DynamicLettersForLoanQuery.Data(
            dynamicLetterArtifacts = _dynamicLetterArtifacts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DynamicLettersForLoanQuery.Data,
    ) {
        // Writes through the same obj().list().nullable() chain as fromJson, so the output has the
        // shape fromJson expects.
        writer.name("dynamicLetterArtifacts")
        LetterAdapter
            .obj()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.dynamicLetterArtifacts)
    }
}
