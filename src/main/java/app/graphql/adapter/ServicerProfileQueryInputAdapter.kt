/*
 * Writes the variables of PaginatedLoansQuery into request JSON: an id, a nested filter object,
 * ordering, search text, a list of search fields and the after/first paging pair. Each variable is
 * an Optional checked on its own, so any subset can be sent. fromJson only throws, since variables
 * are never parsed back.
 */
package app.graphql.adapter

import app.adapter.FilterAdapter
import app.graphql.PaginatedLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal object ServicerProfileQueryInputAdapter : Adapter<PaginatedLoansQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaginatedLoansQuery,
    ) {
        // An absent value leaves the key out, and a present null is written as JSON null because
        // the adapters are nullable.
        if (value.servicerProfileID is Optional.Present) {
            writer.name("servicerProfileID")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerProfileID)
        }
        if (value.filters is Optional.Present) {
            writer.name("filters")
            // The chain reads inside out: obj() wraps FilterAdapter's fields in braces, nullable()
            // allows JSON null, and present() unwraps the Optional.
            FilterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
        }
        if (value.order is Optional.Present) {
            writer.name("order")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
        }
        if (value.search is Optional.Present) {
            writer.name("search")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
        }
        if (value.searchFields is Optional.Present) {
            writer.name("searchFields")
            // Writes a JSON array of strings or null, and StringAdapter means the elements
            // themselves are non-null.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.searchFields)
        }
        if (value.after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
        // after and first are written independently, so for example first = Present(20) with after
        // absent writes only "first":20.
        if (value.first is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PaginatedLoansQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
