/*
 * Converts the data of ObProductSearchMutation, which is a single optional ob_product_search
 * result. fromJson reads until selectName reports no listed name, then returns the wrapper. toJson
 * writes the one key with SearchResultsAdapter, the same adapter used for reading.
 */
package app.graphql.adapter

import app.graphql.ObProductSearchMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProductSearchFieldAdapter: Adapter<ObProductSearchMutation.ObProductSearchData> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObProductSearchMutation.ObProductSearchData {
        var ob_product_search: app.graphql.ObProductSearchMutation.ObProductSearchResult? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() handles the braces of the nested object, and nullable() accepts JSON null.
                // An absent key also gives a null ob_product_search.
                0 -> ob_product_search = SearchResultsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else ->
                    return ObProductSearchMutation.ObProductSearchData(
                        ob_product_search = ob_product_search,
                    )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObProductSearchMutation.ObProductSearchData
    ) {
        // The key written here matches FIELD_NAMES, so JSON written by toJson reads back through
        // fromJson into the same field.
        writer.name("ob_product_search")
        SearchResultsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ob_product_search)
    }

    private val FIELD_NAMES = listOf("ob_product_search")
}
