/*
 * Maps the pricing object to and from JSON through its one required field, "products", whose
 * object is read and written by ProductsJsonAdapter. Unlike the other object fields here, it has
 * no nullable() wrapper, so the value is handled only as a JSON object.
 */
package app.graphql.adapter

import app.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object ProductsDataAdapter : Adapter<ProductSearchQuery.Pricing> {
    private val FIELD_NAMES = listOf("products")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProductSearchQuery.Pricing {
        // A response missing "products" leaves this null, and the !! below throws
        // NullPointerException.
        var products: ProductSearchQuery.Products? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> products = ProductsJsonAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> return ProductSearchQuery.Pricing(
                products = products!!)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProductSearchQuery.Pricing
    ) {
        writer.name("products")
        ProductsJsonAdapter.obj().toJson(writer, customScalarAdapters, value.products)
    }
}
