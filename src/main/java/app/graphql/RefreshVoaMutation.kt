/*
 * Defines the refreshVoa GraphQL mutation. It carries an order GUID and an optional account list
 * as variables, passes variable writing to OrderSelectionInputAdapter2 and response parsing to
 * VoaRefreshReportAdapter, and models the reply as a nullable success flag.
 */
package app.graphql

import app.graphql.adapter.OrderSelectionInputAdapter2
import app.graphql.adapter.VoaRefreshReportAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RefreshVoaMutation(
    val orderGuid: String,
    val selectedAccounts: Optional<List<String>?>,
) : Mutation<RefreshVoaMutation.Data> {
    override fun name(): String = "refreshVoa"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = Document.query

    override fun adapter(): Adapter<Data> = VoaRefreshReportAdapter.obj()

    /**
     * The whole mutation is passed, so the adapter must write orderGuid and selectedAccounts under
     * the names order_guid and selected_accounts that the document declares.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        OrderSelectionInputAdapter2.toJson(writer, customScalarAdapters, this)

    companion object Document {
        val query: String
            get() = "mutation refreshVoa(\$order_guid: ID!, \$selected_accounts: [ID!]) { voa_refresh_report(order_guid: \$order_guid, selected_accounts: \$selected_accounts) { success } }"
    }

    data class Data(
      val voaRefreshReport: VoaRefreshReport?,
    ) : Mutation.Data

    data class VoaRefreshReport(
      val success: Boolean?,
    )

    override fun id(): String = "e9ef0e99cb84b0212d4b9bdfa4fed1251b5abab5d65bda01c912875720bf8a64"
}
