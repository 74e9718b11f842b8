/*
 * Defines an Apollo GraphQL mutation that sends one order GUID and reads back a single success
 * flag. document() supplies the query text, serializeVariables() writes the orderGuid variable,
 * and adapter() parses the reply into ApproveVoieData.
 */
package app.graphql

import app.graphql.adapter.VerificationApproveReportAdapter
import app.graphql.adapter.OrderGuidInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ApproveVoieMutation(
  val orderGuid: String,
) : Mutation<ApproveVoieMutation.ApproveVoieData> {

  override fun id(): String = "60ae5c9fd293f9314cf4721b365dd107375c3acbc990ce0dfa72ad033cacb4cd"

  override fun name(): String = "approveVOIE"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun document(): String = query

  override fun adapter(): Adapter<ApproveVoieData> = VerificationApproveReportAdapter.obj()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = OrderGuidInputAdapter.toJson(writer,  customScalarAdapters, this)

  override fun toString(): String = "ApproveVOIEMutation(orderGuid=$orderGuid)"

  companion object {
    /**
     * The $orderGuid variable is passed as the voieGuid argument. The dollar signs are escaped so
     * Kotlin does not read them as string templates.
     */
    val query: String
       = "mutation approveVOIE(\$orderGuid: ID!) { verificationVoieApproveReport(voieGuid: \$orderGuid) { success } }"
  }

  /**
   * A null report means the server returned no report object, which is different from a report
   * with success set to false.
   */
  data class ApproveVoieData(
    val verificationVoieApproveReport: VerificationVoieApproveReport?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(verificationVoieApproveReport=$verificationVoieApproveReport)"
  }

  data class VerificationVoieApproveReport(
    val success: Boolean,
  )
}
