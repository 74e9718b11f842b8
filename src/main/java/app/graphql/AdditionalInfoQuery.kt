/*
 * Defines an Apollo query with no variables that asks for the servicer profile's activation codes
 * and its company's terms-of-use link. Apollo sends `document()` or `id()`, writes no variables,
 * and parses the reply into the nested nullable `Data` classes through `adapter()`.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileDataAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class AdditionalInfoQuery : Query<AdditionalInfoQuery.Data> {
  public override fun id(): String = "d7e2cbe3a7de3b627f669e6fd7bb7b3ab4eaf1246d78d2ce678c52eed1b22680"

  public override fun name(): String = "getAdditionalInfo"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  public override fun document(): String = AdditionalInfoDocument.document()

  /**
   * Writes nothing because the operation declares no variables.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun adapter(): Adapter<Data> = ServicerProfileDataAdapter3.obj()

  /**
   * All instances compare equal because the query has no variables, and `hashCode` agrees by
   * hashing the class itself.
   */
  public override fun equals(other: Any?): Boolean = other != null && other::class ==
      AdditionalInfoQuery::class

  public override fun hashCode(): Int = AdditionalInfoQuery::class.hashCode()

  companion object AdditionalInfoDocument {
    fun document(): String = "query getAdditionalInfo { servicer_profile { servicer_activation_codes { code id } company { terms_of_use_link } } }"
  }

  data class Data(
    val servicerProfile: ServicerProfile?,
  ) : Query.Data

  data class ServicerProfile(
    val servicerActivationCodes: List<ServicerActivationCode?>?,
    val company: Company?,
  )

  /**
   * Only `id` is guaranteed non-null. The list, its elements and every other field may come back
   * null.
   */
  data class ServicerActivationCode(
    val code: String?,
    val id: String,
  )

  data class Company(
    val termsOfUseLink: String?,
  )
  typealias AdditionalInfoData = Data
}
