package app.graphql

import app.graphql.adapter.MessageInputAdapter
import app.graphql.adapter.VoaFixAccountsLinkAdapter
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Mutation
import i6.Operation
import i6.Optional
import i6.obj
import m6.JsonWriter

/**
 * order_guid is required (ID! in DOCUMENT), while message may be absent or null.
 */
data class VoaBorrowerFixLinkMutation(
    val order_guid: String,
    val message: Optional<String?>
) : Mutation<VoaBorrowerFixLinkMutation.Data> {

    override fun id(): String = "d64136a6381c3d0bfb1883c51cfd8a466579b01db83b2213da57a260ff40c4d4"

    /**
     * Matches the operation name declared in DOCUMENT.
     */
    override fun name(): String = "voaBorrowerFixLink"

    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = VoaFixAccountsLinkAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        MessageInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The payload is nullable, so callers must handle a null result separately from success being
     * false.
     */
    data class Data(
        val voa_send_borrower_fix_accounts_link: Voa_send_borrower_fix_accounts_link?
    ) : Operation.Data

    data class Voa_send_borrower_fix_accounts_link(
        val success: Boolean
    )

    companion object {
        val DOCUMENT: String
            get() = "mutation voaBorrowerFixLink(\$order_guid: ID!, \$message: String) { voa_send_borrower_fix_accounts_link(order_guid: \$order_guid, message: \$message) { success } }"
    }
}
