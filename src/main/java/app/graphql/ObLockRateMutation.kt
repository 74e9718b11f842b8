/*
 * Describes the obLockRate GraphQL mutation, which asks to lock a rate and price for a loan and
 * search product over a lock period. LoanSearchInputAdapter writes the constructor values as the
 * mutation variables. ObLockRateAdapter parses the reply into Data, whose ObLockRate reports
 * success, lock details and an optional error.
 */
package app.graphql

import app.graphql.adapter.LoanSearchInputAdapter
import app.graphql.adapter.ObLockRateAdapter
import app.hermes.LockedStatus
import loan.graphql.ObError
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * pull_loan is an Apollo Optional because the document declares it as a nullable Boolean, so a
 * caller can leave it absent; every other variable is required by the document.
 */
data class ObLockRateMutation(val search_id: String, val product_id: String, val loan_guid: String, val rate: Double, val price: Double, val lock_period: Int, val pull_loan: Optional<Boolean?>) : Mutation<ObLockRateMutation.Data> {
  override fun document(): String = ObLockRateDocument.text()

  override fun name(): String = "obLockRate"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun id(): String = "7d76d480c8084a1b1e20669e0ecc71099a54960049cebede31d1df17399afaf2"

  override fun adapter(): Adapter<Data> = ObLockRateAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanSearchInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  public data class Data(
    val obLockRate: ObLockRate?,
  ) : Mutation.Data

  /**
   * Only success is non-null; lock period, status, expiration date and error may each be missing
   * and must be null-checked before use.
   */
  public data class ObLockRate(
    val success: Boolean,
    val lockPeriod: Int?,
    val lockStatus: app.hermes.LockedStatus?,
    val lockExpirationDate: java.util.Date?,
    val error: ObLockRateError?,
  )

  public data class Error(
    public val __typename: String,
    public val obError: ObError,
  )

  public companion object ObLockRateDocument {
    /**
     * The six price lock values are nested into the priceLockParams input object, while pull_loan
     * goes in the separate pullLoan argument; the error selection reads the obError fragment on
     * ObActionableError.
     */
    public fun text(): String = "mutation obLockRate(\$search_id: ID!, \$product_id: ID!, \$loan_guid: ID!, \$rate: Float!, \$price: Float!, \$lock_period: Int!, \$pull_loan: Boolean) { ob_lock_rate(priceLockParams: { searchId: \$search_id productId: \$product_id loanGuid: \$loan_guid rate: \$rate price: \$price lockPeriod: \$lock_period } , pullLoan: \$pull_loan) { success lock_period lock_status lock_expiration_date error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"
  }
  typealias ObLockRateData = Data
  /**
   * ObLockRate.error uses this type, which holds the error's typename together with the fields
   * read through the obError fragment.
   */
  data class ObLockRateError(
    val typename: String,
    val obError: loan.graphql.ObError,
  )
}
