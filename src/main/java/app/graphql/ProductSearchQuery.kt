/*
 * Describes the productSearch pricing query for the Apollo client. serializeVariables passes its
 * two optional search-parameter inputs to SearchParamsInputAdapter, and the request text comes
 * from OPERATION_DOCUMENT. PricingAdapter2 parses the reply into Data, then Pricing, then
 * Products. Only productsJson is selected, so the pricing result stays as untyped JSON rather than
 * typed fields.
 */
package app.graphql

import app.graphql.adapter.PricingAdapter2
import app.graphql.adapter.SearchParamsInputAdapter
import app.hermes.PricingMortechProductSearchParams
import app.hermes.PricingSupremeProductSearchParams
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both inputs default to Optional.Absent. Apollo treats Absent apart from Optional.Present(null),
 * so leaving a parameter out and sending an explicit null are two different requests.
 */
@Suppress("DEPRECATION")
data class ProductSearchQuery(
  val mortechSearchParams: Optional<PricingMortechProductSearchParams?> = Optional.Absent,
  val supremeSearchParams: Optional<PricingSupremeProductSearchParams?> = Optional.Absent,
) : Query<ProductSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchParamsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PricingAdapter2.obj()

  data class Data(
    val pricing: Pricing?,
  ) : Query.Data

  data class Pricing(
    val products: Products,
  )

  /**
   * productsJson is typed Any?, so callers must cast the decoded JSON themselves. It can be null
   * even though products itself is declared non-null.
   */
  data class Products(
    val productsJson: Any?,
  )

  companion object {
    const val OPERATION_ID: String =
        "95fb79b3badd8836adbdd04d10419af0677888f3fb964d8d4589716e66844caa"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query productSearch($mortechSearchParams: PricingMortechProductSearchParams, $supremeSearchParams: PricingSupremeProductSearchParams) {
     *   pricing {
     *     products(mortechSearchParams: $mortechSearchParams, supremeSearchParams: $supremeSearchParams) {
     *       productsJson
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query productSearch(\$mortechSearchParams: PricingMortechProductSearchParams, \$supremeSearchParams: PricingSupremeProductSearchParams) { pricing { products(mortechSearchParams: \$mortechSearchParams, supremeSearchParams: \$supremeSearchParams) { productsJson } } }"

    const val OPERATION_NAME: String = "productSearch"
  }
}
