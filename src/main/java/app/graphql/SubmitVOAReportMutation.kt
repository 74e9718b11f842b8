/*
 * Defines a GraphQL mutation that calls voa_approve_report for one order guid and reads back its
 * success flag. Apollo writes orderGuid through OrderInputAdapter, sends the text from
 * getDocument, and decodes the reply through VoaApproveReportAdapter into Data.
 */
package app.graphql

import app.graphql.adapter.OrderInputAdapter
import app.graphql.adapter.VoaApproveReportAdapter
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SubmitVoaReportMutation(val orderGuid: String) : Mutation<SubmitVoaReportMutation.Data> {
    override fun id(): String = "0d2522486715ddc4f51cb7c9d04c085961ae3b96a241d07b364d92b6fcea0e66"

    override fun name(): String = "submitVOAReport"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = getDocument()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = OrderInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = VoaApproveReportAdapter.obj()

    companion object MutationDocument {
        fun getDocument(): String = "mutation submitVOAReport(${'$'}order_guid: ID!) { voa_approve_report(order_guid: ${'$'}order_guid) { success } }"
    }

    /**
     * Both voaApproveReport and its success flag are nullable, so a null at either level gives no
     * success answer; only a present true reports success.
     */
    data class Data(
      val voaApproveReport: VoaApproveReport?,
    ) : Mutation.Data

    data class VoaApproveReport(
      val success: Boolean?,
    )
}
