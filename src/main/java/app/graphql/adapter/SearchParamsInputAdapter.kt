package app.graphql.adapter

import app.adapter.LoanFilterInputAdapter
import app.adapter.LoanSearchInputAdapter
import app.graphql.ProductSearchQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import i6.Optional
import m6.JsonReader
import m6.JsonWriter

object SearchParamsInputAdapter : Adapter<ProductSearchQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProductSearchQuery
    ) {
        // Each parameter is written only when Present, so a request can carry either, both or
        // neither.
        if (value.mortechSearchParams is Optional.Present) {
            writer.name("mortechSearchParams")
            // The nullable wrapper lets a Present value hold null, which is sent as an explicit
            // null instead of omitting the key.
            Adapters.present(Adapters.nullable(Adapters.obj(LoanFilterInputAdapter, false)))
                .toJson(writer, customScalarAdapters, value.mortechSearchParams)
        }
        if (value.supremeSearchParams is Optional.Present) {
            writer.name("supremeSearchParams")
            Adapters.present(Adapters.nullable(Adapters.obj(LoanSearchInputAdapter, false)))
                .toJson(writer, customScalarAdapters, value.supremeSearchParams)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ProductSearchQuery {
        throw IllegalStateException("Input type used in output position")
    }
}
