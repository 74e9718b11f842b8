/*
 * Converts ProductSearchQuery.Products, whose single productsJson field holds untyped JSON, to and
 * from a JSON object.
 */
package app.graphql.adapter

import app.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProductsJsonAdapter : Adapter<ProductSearchQuery.Products> {
    private val RESPONSE_NAMES: List<String> = listOf("productsJson")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Products {
        var productsJson: Any? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableAnyAdapter turns whatever JSON value sits under productsJson into plain
                // Kotlin values such as maps, lists, strings, numbers or booleans, or null.
                0 -> productsJson = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing productsJson key gives null, the same as an explicit JSON null.
        return ProductSearchQuery.Products(productsJson = productsJson)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Products) {
        writer.name("productsJson")
        // The stored value goes back through the same adapter, so it has to be a kind of value
        // NullableAnyAdapter can write.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.productsJson)
    }
}
