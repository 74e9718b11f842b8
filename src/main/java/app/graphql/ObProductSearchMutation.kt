/*
 * Describes one GraphQL mutation that runs ob_product_search for a loan guid with three optional
 * arguments. It reads back a success flag, search-result and form strings, a missing-fields flag
 * and an error built from the obError fragment. The runtime sends document() and name(), writes
 * the four variables through LoanUpdateInputAdapter, and parses the reply with
 * ProductSearchFieldAdapter into ObProductSearchData. That holds an ObProductSearchResult and,
 * inside it, an ObProductSearchError. Ob_product_search and Error carry the same fields under the
 * selection's own names, and every type here compares by value.
 */
package app.graphql

import app.graphql.adapter.LoanUpdateInputAdapter
import app.graphql.adapter.ProductSearchFieldAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ObError

/**
 * Fetches product search results for a loan.
 */
class ObProductSearchMutation(
  val loanGuid: String,
  val pullLoan: Optional<Boolean>,
  val updateValues: Optional<String>,
  val businessChannel: Optional<Int>
) : Mutation<ObProductSearchMutation.ObProductSearchData> {

  /**
   * loanGuid is required, while pullLoan, updateValues and businessChannel are Optional, so an
   * argument that is absent can be told apart from one that is present. The mutation passes itself
   * so the adapter reads all four.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanUpdateInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * ProductSearchFieldAdapter, wrapped by obj() to read a JSON object, has to build
   * ObProductSearchData from the ob_product_search selection in queryString.
   */
  override fun adapter(): Adapter<ObProductSearchMutation.ObProductSearchData> =
      ProductSearchFieldAdapter.obj()

  override fun document(): String = queryString

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ObProductSearchMutation) return false

    // All four arguments take part, with the Optional values compared through Optional's own
    // equals, so two mutations differ if any argument differs.
    if (loanGuid != other.loanGuid) return false
    if (pullLoan != other.pullLoan) return false
    if (updateValues != other.updateValues) return false
    if (businessChannel != other.businessChannel) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the same fields in the same order as equals, mixed with the multiplier 31. Int overflow
    // wraps around as Kotlin Int arithmetic does.
    var result = loanGuid.hashCode()
    result = 31 * result + pullLoan.hashCode()
    result = 31 * result + updateValues.hashCode()
    result = 31 * result + businessChannel.hashCode()
    return result
  }

  /**
   * A fixed identifier for this operation; it does not change with any argument.
   */
  override fun id(): String =
      "0fe14b506f7ed2d1f66af4033ba96e35c8904d8a5ae65292c1c37243d9596001"

  override fun name(): String = "obProductSearch"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun toString(): String {
    return "ObProductSearchMutation(loanGuid=$loanGuid, pullLoan=$pullLoan, updateValues=$updateValues, businessChannel=$businessChannel)"
  }

  /**
   * Data for mutation: obProductSearch
   */
  data class ObProductSearchData(
    val ob_product_search: ObProductSearchResult?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ObProductSearchData) return false

      if (ob_product_search != other.ob_product_search) return false

      return true
    }

    override fun hashCode(): Int {
      // A null ob_product_search hashes to 0.
      return ob_product_search?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(ob_product_search=$ob_product_search)"
    }
  }

  /**
   * Holds the same five fields as ObProductSearchResult but under the snake_case names of the
   * selection. success is its only non-null field.
   */
  data class Ob_product_search(
    val success: Boolean,
    val search_results: String?,
    val custom_form: String?,
    val missing_los_fields: Boolean?,
    val error: Error?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Ob_product_search) return false

      if (success != other.success) return false
      if (search_results != other.search_results) return false
      if (custom_form != other.custom_form) return false
      if (missing_los_fields != other.missing_los_fields) return false
      if (error != other.error) return false

      return true
    }

    override fun hashCode(): Int {
      // Worked example: success true with all four nullable fields null gives 1, then 31, 961,
      // 29791 and finally 923521. The same with success false stays 0 throughout.
      var result = if (success) 1 else 0
      result = 31 * result + (search_results?.hashCode() ?: 0)
      result = 31 * result + (custom_form?.hashCode() ?: 0)
      result = 31 * result + (missing_los_fields?.hashCode() ?: 0)
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Ob_product_search(success=$success, search_results=$search_results," +
          " custom_form=$custom_form, missing_los_fields=$missing_los_fields, error=$error)"
    }
  }

  /**
   * __typename is the concrete type name returned beside the obError spread, and obError holds
   * that fragment's message, label and type.
   */
  data class Error(
    val __typename: String,
    val obError: ObError
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false

      if (__typename != other.__typename) return false
      if (obError != other.obError) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + obError.hashCode()
      return result
    }

    override fun toString(): String {
      return "Error(__typename=$__typename, obError=$obError)"
    }
  }

  /**
   * Every argument is packed into the single product_search_params input object. error selects
   * __typename plus the obError fragment on ObActionableError, whose definition follows the
   * operation, and ${'$'} yields a literal dollar sign.
   */
  companion object {
    /**
     * The operation document string
     */
    val queryString: String
      get() = "mutation obProductSearch(${'$'}loanGuid: ID!, ${'$'}pullLoan: Boolean, ${'$'}updateValues: String, ${'$'}businessChannel: Int) { ob_product_search(product_search_params: { loanGuid: ${'$'}loanGuid pullLoan: ${'$'}pullLoan updateValues: ${'$'}updateValues businessChannel: ${'$'}businessChannel } ) { success search_results custom_form missing_los_fields error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"
  }
  /**
   * ObProductSearchData stores this type. It mirrors Ob_product_search with camelCase names, and
   * Kotlin derives its equals, hashCode and toString from all five properties.
   */
  data class ObProductSearchResult(
    val success: Boolean,
    val searchResults: String?,
    val customForm: String?,
    val missingLosFields: Boolean?,
    val error: ObProductSearchError?,
  )
  /**
   * Mirrors Error with a camelCase typename, and equality covers both properties.
   */
  data class ObProductSearchError(
    val typename: String,
    val obError: loan.graphql.ObError,
  )
}
