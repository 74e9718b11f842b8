/*
 * Describes the giveCreditAuthConsent GraphQL mutation, which sends borrowers' credit
 * authorization consents for a loan and a loan application. CreditConsentInputAdapter writes the
 * instance's variables, and CreditAuthorizationConsentDataAdapter reads the reply into Data.
 */
package app.graphql

import app.graphql.adapter.CreditAuthorizationConsentDataAdapter
import app.graphql.adapter.CreditConsentInputAdapter
import app.hermes.BorrowerConsentInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * The consent list is required and non-null to match [BorrowerConsentInputType!]! in the document.
 * The two GUIDs are Optional, so either one may be left out or sent as null.
 */
data class GiveCreditAuthConsentMutation(val loanGuid: Optional<String?>,val loanAppGuid: Optional<String?>,val creditBorrowerConsentInputType: List<BorrowerConsentInput>) : Mutation<GiveCreditAuthConsentMutation.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      CreditConsentInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreditAuthorizationConsentDataAdapter.obj()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  /**
   * creditAuthorizationConsent may be null even though success inside it is not, so callers must
   * check both levels.
   */
  data class Data(val creditAuthorizationConsent: CreditAuthorizationConsent?) : Mutation.Data

  data class CreditAuthorizationConsent(val success: Boolean)

  companion object {
    const val OPERATION_ID: String =
        "030676bb2aaf1527039df412665640227584821303eb183115457186a78b4369"

    const val OPERATION_NAME: String = "giveCreditAuthConsent"

    /**
     * The Kotlin variable creditBorrowerConsentInputType is passed to the server argument
     * borrowersConsents.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation giveCreditAuthConsent(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}creditBorrowerConsentInputType: [BorrowerConsentInputType!]!) { creditAuthorizationConsent(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowersConsents: ${'$'}creditBorrowerConsentInputType) { success } }"
  }
}
