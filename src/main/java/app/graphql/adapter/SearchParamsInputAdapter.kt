/*
 * Writes ProductSearchQuery's two optional search-parameter variables, each a nested input object
 * serialized by an adapter from app.adapter; it only serializes.
 */
package app.graphql.adapter

import app.adapter.LoanFilterInputAdapter
import app.adapter.LoanSearchInputAdapter
import app.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SearchParamsInputAdapter : Adapter<ProductSearchQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProductSearchQuery
    ) {
        // Each field is checked on its own, so either, both or neither key may be written; an
        // absent Optional leaves its key out entirely.
        if (value.mortechSearchParams is Optional.Present) {
            writer.name("mortechSearchParams")
            // present() unwraps the Optional, nullable() writes null for Present(null), and obj()
            // writes the braces around LoanFilterInputAdapter's fields.
            LoanFilterInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.mortechSearchParams)
        }
        if (value.supremeSearchParams is Optional.Present) {
            writer.name("supremeSearchParams")
            LoanSearchInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.supremeSearchParams)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProductSearchQuery {
        // Input variables are never parsed from a response.
        throw IllegalStateException("Input type used in output position")
    }
}
