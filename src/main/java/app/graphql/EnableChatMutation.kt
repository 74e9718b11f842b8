/*
 * Describes the enableChat GraphQL mutation for Apollo. An instance carries the optIn flag, and
 * serializeVariables hands the instance to OptInInputAdapter to write it as $optIn. The server
 * runs enable_contextual_chat with that value, and ContextualChatWrapperAdapter, wrapped by obj(),
 * reads the reply into Data.
 */
package app.graphql

import app.graphql.adapter.ContextualChatWrapperAdapter
import app.graphql.adapter.OptInInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * optIn is sent as the field argument named enabled, not as a field called optIn.
 */
data class EnableChatMutation(
    val optIn: Boolean,
) : Mutation<EnableChatMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = "enableChat"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = ContextualChatWrapperAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        OptInInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * enableContextualChat is nullable, so callers must handle a null payload before they read
     * success or enabled.
     */
    data class Data(
      val enableContextualChat: EnableContextualChat?,
    ) : Mutation.Data

    data class EnableContextualChat(
      val success: Boolean,
      val enabled: Boolean,
      val errorMessage: String?,
    )

    companion object Document {
        /**
         * id() returns this fixed value, which is expected to correspond to OPERATION_DOCUMENT, so
         * an edit to the document text calls for a matching new id.
         */
        const val OPERATION_ID: String = "3e433c312807a66534a4e69e5745c62277edb692453cb9e352ca2812faa119fa"
        val OPERATION_DOCUMENT: String
            get() = "mutation enableChat(\$optIn: Boolean!) { enable_contextual_chat(enabled: \$optIn) { success enabled error_message } }"
    }
}
