/*
 * Maps the product search result object to and from ObProductSearchResult. fromJson collects five
 * fields in whatever order they arrive and skips unknown keys; only success is required.
 * search_results and custom_form are nullable strings, missing_los_fields is a nullable boolean,
 * and error is a nested object handed to ProfileWrapperAdapter. toJson writes all five keys in a
 * fixed order, using JSON null for absent optional values.
 */
package app.graphql.adapter

import app.graphql.ObProductSearchMutation.ObProductSearchError
import app.graphql.ObProductSearchMutation.ObProductSearchResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SearchResultsAdapter : Adapter<ObProductSearchResult> {
    private val FIELD_NAMES = listOf("success", "search_results", "custom_form", "missing_los_fields", "error")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObProductSearchResult {
        var success: Boolean? = null
        var searchResults: String? = null
        var customForm: String? = null
        var missingLosFields: Boolean? = null
        var error: ObProductSearchError? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // This uses BooleanAdapter, not the nullable variant, so a JSON null for success
                // fails here rather than reaching the !! check below.
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> searchResults = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> customForm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> missingLosFields = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the error object so ProfileWrapperAdapter can rewind over it;
                // nullable() keeps a JSON null error as null.
                4 -> error = ProfileWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // success!! throws if the key was missing, while every other field stays null when absent.
        // For example, {"success":true} yields a result with four null fields.
        return ObProductSearchResult(
            success = success!!,
            searchResults = searchResults,
            customForm = customForm,
            missingLosFields = missingLosFields,
            error = error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObProductSearchResult
    ) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("search_results")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.searchResults)
        writer.name("custom_form")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.customForm)
        writer.name("missing_los_fields")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.missingLosFields)
        writer.name("error")
        ProfileWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.error)
    }
}
