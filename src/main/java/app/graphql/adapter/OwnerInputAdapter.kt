/*
 * Serializes the variables of OrderVoaFormQuery, a guid string and an owner type, for the request
 * body. fromJson refuses with IllegalStateException because the query is never read back.
 */
package app.graphql.adapter

import app.adapter.VerificationOrderOwnerTypeAdapter
import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OwnerInputAdapter: Adapter<OrderVoaFormQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OrderVoaFormQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderVoaFormQuery
    ) {
        writer.name("guid")
        // The JSON name is guid, but the value comes from the id property.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("owner_type")
        // owner_type goes straight through VerificationOrderOwnerTypeAdapter, with no obj()
        // wrapper.
        VerificationOrderOwnerTypeAdapter.toJson(writer, customScalarAdapters, value.ownerType)
    }
}
