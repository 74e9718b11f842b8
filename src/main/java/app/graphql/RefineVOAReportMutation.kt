/*
 * Describes the refineVOAReport mutation, which takes a required order GUID and a list of selected
 * accounts. OrderSelectionInputAdapter writes these as variables, and VoaResubmitRequestAdapter
 * reads the reply into Data, whose only payload is a nullable success flag.
 */
package app.graphql

import app.graphql.adapter.OrderSelectionInputAdapter
import app.graphql.adapter.VoaResubmitRequestAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RefineVOAReportMutation(
  val orderGuid: String,
  val selectedAccounts: List<String>,
) : Mutation<RefineVOAReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun adapter(): Adapter<Data> = VoaResubmitRequestAdapter.obj()

  /**
   * Compares the same two fields the constructor declares. List equality is element-wise and
   * order-sensitive, so ["a","b"] and ["b","a"] are different mutations.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is RefineVOAReportMutation
        && orderGuid == other.orderGuid
        && selectedAccounts == other.selectedAccounts
  }

  override fun hashCode(): Int {
    // Combines the two hashes with multiplier 31: an orderGuid hash of 2 and a list hash of 5 give
    // 31 * 2 + 5 = 67.
    var result = orderGuid.hashCode()
    result = 31 * result + selectedAccounts.hashCode()
    return result
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OrderSelectionInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Both the response field and success are nullable, so callers have to handle null separately
   * from false.
   */
  data class Data(
    val voaResubmitRequest: VoaResubmitRequest?,
  ) : Mutation.Data

  data class VoaResubmitRequest(
    val success: Boolean?,
  )

  companion object {
    private const val OPERATION_ID: String =
        "f9dac62a4db75faafce8bce23e39f74a20f5be027ebd34f33fe426f68718d2af"

    val OPERATION_DOCUMENT: String
      get() = "mutation refineVOAReport(\$order_guid: ID!, \$selected_accounts: [String!]!) { voa_resubmit_request(order_guid: \$order_guid, selected_accounts: \$selected_accounts) { success } }"

    private const val OPERATION_NAME: String = "refineVOAReport"
  }
  typealias RefineVOAReportData = Data
}
