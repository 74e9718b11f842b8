/*
 * Serializes the variables of the total loans query as JSON fields; reading is not supported and
 * throws IllegalStateException. All four values are Optional, so each key is written only when its
 * value is Optional.Present, and a query with nothing set produces no fields. Wrappers are stacked
 * per field: filters is an object that may be null, and searchFields is a nullable list of
 * strings.
 */
package app.graphql.adapter

import app.adapter.FilterAdapter
import app.graphql.TotalLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal object ServicerProfileFilterInputAdapter : Adapter<TotalLoansQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansQuery) {
        if (value.servicerProfileID is Optional.Present) {
            writer.name("servicerProfileID")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.servicerProfileID)
        }

        if (value.filters is Optional.Present) {
            writer.name("filters")
            // obj() writes the braces around FilterAdapter's fields, nullable() allows a null
            // filter, and present() unwraps the Optional.
            FilterAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.filters)
        }

        if (value.search is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
        }

        if (value.searchFields is Optional.Present) {
            writer.name("searchFields")
            // A present null list is written as JSON null, while an empty list gives an empty
            // array.
            StringAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.searchFields)
        }
    }
}
