/*
 * Defines the createOrUpdateChannelRead GraphQL mutation for the Apollo client, sent with a
 * channel guid and answered with the channel read's updatedAt time. serializeVariables passes this
 * instance to ChannelGuidInputAdapter to write the variables, and ChannelReadAdapter, wrapped by
 * obj(), reads the response into Data.
 */
package app.graphql

import app.graphql.adapter.ChannelGuidInputAdapter
import app.graphql.adapter.ChannelReadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import java.util.Date

data class CreateOrUpdateChannelReadMutation(val channelGuid: kotlin.String) : Mutation<CreateOrUpdateChannelReadMutation.Data> {
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChannelGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ChannelReadAdapter.obj()

  override fun document(): kotlin.String = Companion.document()

  override fun id(): kotlin.String = "2aa1b39ab1ee25c16ecb00c44436aef8513034146ed65981a2441559e1e8e794"

  override fun name(): kotlin.String = "createOrUpdateChannelRead"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  data class Data(val createOrUpdateChannelRead: CreateOrUpdateChannelRead?) : Mutation.Data

  data class CreateOrUpdateChannelRead(val channelRead: ChannelRead?)

  /**
   * The document selects only updatedAt, which is held as a java.util.Date; that field and each
   * object around it are nullable, so a missing channel read shows up as null values.
   */
  data class ChannelRead(val updatedAt: Date?)

  companion object {
    fun document(): kotlin.String = "mutation createOrUpdateChannelRead(\$channel_guid: ID!) { createOrUpdateChannelRead(channelGuid: \$channel_guid) { channelRead { updatedAt } } }"
  }
}
