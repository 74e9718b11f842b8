/*
 * Converts the mutation's top-level data to and from JSON through its one field,
 * "fetch_new_findings", whose object or JSON null is handled by AusResponseAdapter. fromJson
 * collects the field inside the already-opened object and stops at the first selectName result
 * other than 0. toJson writes the name and delegates the value.
 */
package app.graphql.adapter

import app.graphql.AusFetchNewFindingsForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object FetchNewFindingsDataAdapter : Adapter<AusFetchNewFindingsForLoanMutation.Data> {
    private val FIELD_NAMES = listOf("fetch_new_findings")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AusFetchNewFindingsForLoanMutation.Data {
        // Left null when the response has no such key, which gives Data with fetchNewFindings set
        // to null.
        var fetchNewFindings: AusFetchNewFindingsForLoanMutation.FetchNewFindings? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> fetchNewFindings =
                AusResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return AusFetchNewFindingsForLoanMutation.Data(
                    fetchNewFindings = fetchNewFindings
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AusFetchNewFindingsForLoanMutation.Data
    ) {
        writer.name("fetch_new_findings")
        AusResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fetchNewFindings)
    }
}
