/*
 * Describes the voaBorrowerFixLink GraphQL mutation, which asks the server to send a fix accounts
 * link for the order named by orderGuid, with an optional message. MessageInputAdapter3 writes the
 * variables, and VoaFixAccountsLinkAdapter parses the reply, which holds only a success flag.
 */
package app.graphql

import app.graphql.adapter.MessageInputAdapter3
import app.graphql.adapter.VoaFixAccountsLinkAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class VoaBorrowerFixLinkMutation(
    val orderGuid: String,
    val message: Optional<String?>
) : Mutation<VoaBorrowerFixLinkMutation.Data> {

    override fun id(): String = "d64136a6381c3d0bfb1883c51cfd8a466579b01db83b2213da57a260ff40c4d4"

    override fun name(): String = "voaBorrowerFixLink"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = VoaFixAccountsLinkAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        MessageInputAdapter3.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The payload is nullable, so a caller must check it before reading success.
     */
    data class Data(
      val voaSendBorrowerFixAccountsLink: VoaSendBorrowerFixAccountsLinkPayload?,
    ) : Mutation.Data

    data class Voa_send_borrower_fix_accounts_link(
        val success: Boolean
    )

    companion object {
        /**
         * The operation declares its variables as $order_guid and $message, in snake_case unlike
         * the orderGuid property, so the keys that serializeVariables writes must use these names
         * for the server to bind them.
         */
        val DOCUMENT: String
            get() = "mutation voaBorrowerFixLink(\$order_guid: ID!, \$message: String) { voa_send_borrower_fix_accounts_link(order_guid: \$order_guid, message: \$message) { success } }"
    }
  data class VoaSendBorrowerFixAccountsLinkPayload(
    val success: Boolean,
  )
}
