/*
 * Defines the orderVOIE mutation, which places a verification order for one borrower on a loan.
 * The caller supplies servicer, loan and loan-application identifiers, the borrower type and an
 * optional order form. ServicerProfileInputAdapter writes these as variables, and the mutation
 * text comes from document(). VerificationOrderReportDataAdapter reads back a report whose only
 * field is a success flag.
 */
package app.graphql

import app.graphql.adapter.ServicerProfileInputAdapter
import app.graphql.adapter.VerificationOrderReportDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.hermes.BorrowerType
import app.hermes.OrderVOIEInput

internal data class OrderVoieMutation(
  public val servicerProfileGuid: String,
  public val loanGuid: String,
  public val userLoanAppGuid: String,
  public val borrowerType: BorrowerType,
  public val orderForm: Optional<OrderVOIEInput?>,
) : Mutation<OrderVoieMutation.Data> {
  public override fun adapter(): Adapter<Data> =
      VerificationOrderReportDataAdapter.obj()

  public override fun document(): String = Companion.document()

  public override fun id(): String = "3cf0b92316594f11e3c8057169622203601796e1a8013ece467eccd2f209035e"

  public override fun name(): String = "orderVOIE"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    ServicerProfileInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * verificationVoieOrderReport is nullable, so a caller must handle a null report before reading
   * success.
   */
  public data class Data(
    public val verificationVoieOrderReport: VerificationVoieOrderReport?,
  ) : Mutation.Data

  public data class VerificationVoieOrderReport(
    public val success: Boolean,
  )

  public companion object {
    /**
     * borrowerType is sent as the orderFor argument, and provideIframeLink is fixed at false, so
     * no caller can ask for a link through this class. orderForm is the only variable declared
     * without a trailing !.
     */
    public fun document(): String = "mutation orderVOIE" +
        "(${'$'}servicerProfileGuid: ID!, ${'$'}loanGuid: ID!, ${'$'}userLoanAppGuid: ID!, ${'$'}borrowerType: BorrowerTypeEnum!, ${'$'}orderForm: OrderVOIEInput) { verificationVoieOrderReport(loanGuid: ${'$'}loanGuid, userLoanAppGuid: ${'$'}userLoanAppGuid, servicerProfileGuid: ${'$'}servicerProfileGuid, orderForm: ${'$'}orderForm, orderFor: ${'$'}borrowerType, provideIframeLink: false) { success } }"
  }
}
