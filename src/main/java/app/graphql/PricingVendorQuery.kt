/*
 * Builds a GraphQL query with no variables that fetches the pricing vendor. PricingAdapter reads
 * the response into Data, typing the vendor as PricingVendor. The class holds no state, so
 * equality depends only on the class.
 */
package app.graphql

import app.graphql.adapter.PricingAdapter
import app.hermes.PricingVendor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class PricingVendorQuery() : Query<PricingVendorQuery.Data> {
    override fun adapter(): Adapter<PricingVendorQuery.Data> =
        PricingAdapter.obj()

    /**
     * The document takes no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    companion object {
        fun document(): String =
            "query getPricingVendor { pricing { vendor } }"
    }

    override fun id(): String = "2d145afd98a4b810783a2a4941dec44a1bf18e998e473092160f4d91808e0318"

    override fun document(): String = Companion.document()

    /**
     * Stateless, so any two instances of the same class are equal, and hashCode below matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || this::class != other::class) return false
        return true
    }

    override fun hashCode(): Int = this::class.hashCode()

    override fun name(): String = "getPricingVendor"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    data class Data(
        val pricing: Pricing?,
    ) : Query.Data

    /**
     * Both pricing and vendor can be null, so a missing vendor shows up as a null at either level.
     */
    data class Pricing(
        val vendor: PricingVendor?,
    )
}
