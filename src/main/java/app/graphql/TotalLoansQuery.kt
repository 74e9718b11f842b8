/*
 * Describes the totalLoans query, which asks the server only for the filtered loan count under
 * optional servicer, filter and search arguments. ServicerProfileFilterInputAdapter writes the
 * four variables, and LoansWrapperAdapter reads the response into Data.
 */
package app.graphql

import app.graphql.adapter.LoansWrapperAdapter
import app.graphql.adapter.ServicerProfileFilterInputAdapter
import app.hermes.FilterLoanType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each argument defaults to Optional.Absent, so TotalLoansQuery() supplies none of them. The
 * document declares all four as nullable, and search_fields takes a list of non-null strings.
 */
data class TotalLoansQuery(
  val servicerProfileID: Optional<String?> = Optional.Absent,
  val filters: Optional<FilterLoanType?> = Optional.Absent,
  val search: Optional<String?> = Optional.Absent,
  val searchFields: Optional<List<String>?> = Optional.Absent,
) : Query<TotalLoansQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun adapter(): Adapter<Data> = LoansWrapperAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ServicerProfileFilterInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * loans is nullable while filteredTotal is not, so a count of zero arrives as Loans(0), which
   * stays distinct from loans being null.
   */
  data class Data(
    val loans: Loans?,
  ) : Query.Data

  data class Loans(
    /**
     * The filtered total number of loans
     */
    val filteredTotal: Int,
  )

  companion object {
    private const val OPERATION_ID: String =
        "c70d34017456d4ed9f9769a2c5ef0ddfff89ef20b31bc0010e374ccd1babad56"

    val OPERATION_DOCUMENT: String
      get() = "query totalLoans(\$servicerProfileID: ID, \$filters: FilterLoanType, \$search: String, \$searchFields: [String!]) { loans(servicer_profile_id: \$servicerProfileID, filters: \$filters, search: \$search, search_fields: \$searchFields) { filteredTotal } }"

    private const val OPERATION_NAME: String = "totalLoans"
  }
  typealias TotalLoansData = Data
}
