/*
 * Sends a GraphQL mutation that records a read timestamp for one chat channel and reads back the
 * channel read's updatedAt. The instance's own properties are the variables: serializeVariables
 * hands the whole object to ChannelInputAdapter. adapter() parses the response into the nested
 * Data, CreateOrUpdateChannelRead and ChannelRead classes, and every level of that nesting is
 * nullable.
 */
package app.graphql

import app.graphql.adapter.ChannelInputAdapter
import app.graphql.adapter.CreateOrUpdateChannelReadAdapter
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CreateOrUpdateChatChannelReadMutation(
    val channelGuid: String,
    val timestamp: Optional<String>
) : Mutation<CreateOrUpdateChatChannelReadMutation.Data> {

    companion object {
        /**
         * The operation's $timestamp variable is bound to the server argument named readTimestamp,
         * and the selection asks only for updatedAt.
         */
        fun document(): String =
            "mutation createOrUpdateChatChannelRead(\$channelGuid: ID!, \$timestamp: String) { createOrUpdateChannelRead(channelGuid: \$channelGuid, readTimestamp: \$timestamp) { channelRead { updatedAt } } }"
    }

    override fun id(): String = "61adf93922861d636c8c13b5315e7494a0ae82fcedf6a39a315e840e063c8c85"

    override fun name(): String = "createOrUpdateChatChannelRead"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun document(): String = Companion.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ChannelInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CreateOrUpdateChannelReadAdapter.obj()
    data class Data(
        val createOrUpdateChannelRead: CreateOrUpdateChannelRead?,
        ) : Mutation.Data
    data class CreateOrUpdateChannelRead(
        val channelRead: ChannelRead?,
    )
    /**
     * updatedAt is typed as Date, so the response adapter has to turn the server value into a Date
     * rather than keep a String.
     */
    data class ChannelRead(
        val updatedAt: Date?,
    )


}
