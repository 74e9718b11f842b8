/*
 * Describes a GraphQL query without variables that reads the servicer profile's organization and
 * that organization's default loan milestone definitions. Each definition has an id and an
 * optional name. The Apollo runtime sends document() and name() and parses the reply with
 * ServicerProfileAdapter2 into ServicerLoanMilestonesData, ServicerProfile, Organization and
 * DefaultLoanMilestoneDefinition, where every level may be null. Because the query takes no
 * arguments, all of its instances are equal and ask for the same data.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The class has no properties, so every instance describes the identical request.
 */
class ServicerLoanMilestonesQuery : Query<ServicerLoanMilestonesQuery.ServicerLoanMilestonesData> {

  /**
   * Left empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * ServicerProfileAdapter2, wrapped by obj() to read a JSON object, has to build the nested types
   * from the servicer_profile selection.
   */
  override fun adapter(): Adapter<ServicerLoanMilestonesQuery.ServicerLoanMilestonesData> =
      ServicerProfileAdapter2.obj()

  override fun document(): String = queryString

  /**
   * Any instance of exactly this class equals any other. The check compares the runtime class
   * rather than using is, so an instance of a subclass is not equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ServicerLoanMilestonesQuery::class

  /**
   * Hashes the class itself, so every instance gets the same hash code, in line with equals.
   */
  override fun hashCode(): Int = ServicerLoanMilestonesQuery::class.hashCode()

  /**
   * A fixed identifier for this operation.
   */
  override fun id(): String = "1b8f441b25ff54d049446b64db1102ca46e2f2b580a3957e5a06444ae6ea48e3"

  override fun name(): String = "servicerLoanMilestones"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * Data for query: servicerLoanMilestones
   */
  data class ServicerLoanMilestonesData(
    val servicerProfile: ServicerProfile?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerLoanMilestonesData) return false

      if (servicerProfile != other.servicerProfile) return false

      return true
    }

    override fun hashCode(): Int {
      // A null servicerProfile hashes to 0.
      return servicerProfile?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(servicer_profile=$servicerProfile)"
    }
  }

  /**
   * organization may be null, and toString labels this level Servicer_profile, after the
   * servicer_profile field in the document.
   */
  data class ServicerProfile(
    val organization: Organization?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServicerProfile) return false

      if (organization != other.organization) return false

      return true
    }

    override fun hashCode(): Int {
      return organization?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Servicer_profile(organization=$organization)"
    }
  }

  /**
   * Both the list and each of its entries may be null, as returned for
   * defaultLoanMilestoneDefinitions.
   */
  data class Organization(
    val defaultLoanMilestoneDefinitions: List<DefaultLoanMilestoneDefinition?>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Organization) return false

      if (defaultLoanMilestoneDefinitions != other.defaultLoanMilestoneDefinitions) return false

      return true
    }

    override fun hashCode(): Int {
      return defaultLoanMilestoneDefinitions?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Organization(defaultLoanMilestoneDefinitions=$defaultLoanMilestoneDefinitions)"
    }
  }

  /**
   * id is non-null, while name may be null.
   */
  data class DefaultLoanMilestoneDefinition(
    val id: String,
    val name: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DefaultLoanMilestoneDefinition) return false

      if (id != other.id) return false
      if (name != other.name) return false

      return true
    }

    override fun hashCode(): Int {
      // Worked example: with name null the result is 31 * id.hashCode(), wrapping around on Int
      // overflow.
      var result = id.hashCode()
      result = 31 * result + (name?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "DefaultLoanMilestoneDefinition(id=$id, name=$name)"
    }
  }

  /**
   * No ${'$'} variables appear in the text, which is why serializeVariables writes nothing. The
   * selection nests servicer_profile, organization and defaultLoanMilestoneDefinitions to reach id
   * and name.
   */
  companion object {
    /**
     * The query document string
     */
    val queryString: String
      get() = "query servicerLoanMilestones { servicer_profile { organization { defaultLoanMilestoneDefinitions { id name } } } }"
  }
}
