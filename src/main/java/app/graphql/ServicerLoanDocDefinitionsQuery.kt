/*
 * Describes the servicerLoanDocDefinitions GraphQL query, which loads a servicer profile by guid
 * together with its effective loan document definitions. ServicerProfileGuidInputAdapter writes
 * the guid as the single variable. ServicerLoanDocDefinitionsDataAdapter turns the response into
 * nested Data, ServicerProfile, EffectiveLoanDocDefinitions and Node objects, and each node
 * carries fragment fields.
 */
package app.graphql

import app.graphql.adapter.ServicerLoanDocDefinitionsDataAdapter
import app.graphql.adapter.ServicerProfileGuidInputAdapter
import loan.graphql.PaginatedServicerLoanDocDefinitionFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * servicerProfileGuid is sent as the ID! variable of the same name, so it must be supplied.
 */
data class ServicerLoanDocDefinitionsQuery(val servicerProfileGuid: String) : Query<ServicerLoanDocDefinitionsQuery.Data> {
  override fun document(): String = ServicerLoanDocDefinitionsDocument.text()

  override fun name(): String = "servicerLoanDocDefinitions"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun id(): String = "9572b382f42c32fda201e3d05cdf34f4df26cd5313f4d59f6fb34fd560a4232d"

  override fun adapter(): Adapter<Data> =
      ServicerLoanDocDefinitionsDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ServicerProfileGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * servicerProfile is nullable, so callers check it before reading any definitions.
   */
  public data class Data(public val servicerProfile: ServicerProfile?) : Query.Data

  public data class ServicerProfile(
    val id: String,
    val guid: String,
    val effectiveLoanDocDefinitions: EffectiveLoanDocDefinitions?,
  )

  /**
   * filteredTotal is always present, but nodes can be null as a whole and each entry can be null,
   * so iteration must handle both levels.
   */
  public data class EffectiveLoanDocDefinitions(
    public val filteredTotal: Int,
    public val nodes: List<Node?>?,
  )

  /**
   * Each node keeps its __typename plus the id, name and description read through
   * paginatedServicerLoanDocDefinitionFragment.
   */
  public data class Node(
    public val __typename: String,
    public val paginatedServicerLoanDocDefinitionFragment: PaginatedServicerLoanDocDefinitionFragment,
  )

  public companion object ServicerLoanDocDefinitionsDocument {
    /**
     * Selects id and guid on the profile and, for each definition, only the fields of the fragment
     * on LoanDocDefinition.
     */
    public fun text(): String = "query servicerLoanDocDefinitions(\$servicerProfileGuid: ID!) { servicer_profile(guid: \$servicerProfileGuid) { id guid effectiveLoanDocDefinitions { filteredTotal nodes { __typename ...paginatedServicerLoanDocDefinitionFragment } } } }  fragment paginatedServicerLoanDocDefinitionFragment on LoanDocDefinition { id name description }"
  }
}
