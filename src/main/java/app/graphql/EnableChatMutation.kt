package app.graphql

import app.graphql.adapter.ContextualChatWrapperAdapter
import app.graphql.adapter.OptInInputAdapter
import i6.b0_2
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.p_2
import m6.g_2

/**
 * Sends optIn as the $optIn variable, which the document passes to the enabled argument of
 * enable_contextual_chat.
 */
data class EnableChatMutation(
    val optIn: Boolean,
) : b0_2<EnableChatMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = "enableChat"

    override fun c(): String = OPERATION_DOCUMENT

    override fun b(): b_2<Data> = d_2.d(ContextualChatWrapperAdapter, false, 1, null)

    override fun a(
        writer: g_2,
        customScalarAdapters: p_2,
    ) {
        OptInInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Nullable, so callers must handle a response that has no enable_contextual_chat result.
     */
    data class Data(
        val enable_contextual_chat: Enable_contextual_chat?,
    ) : e0_2.a_2

    data class Enable_contextual_chat(
        val success: Boolean,
        val enabled: Boolean,
        val error_message: String?,
    )

    companion object Document {
        const val OPERATION_ID: String = "3e433c312807a66534a4e69e5745c62277edb692453cb9e352ca2812faa119fa"
        val OPERATION_DOCUMENT: String
            get() = "mutation enableChat(\$optIn: Boolean!) { enable_contextual_chat(enabled: \$optIn) { success enabled error_message } }"
    }
}
