package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * This adapter is write-only: fromJson always throws.
 */
object ChatUsersInputAdapter : Adapter<CreateChatChannelMutation> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CreateChatChannelMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateChatChannelMutation
  ) {
    // Both fields are written with no presence check, so every call emits both chatUserGuids and
    // confirmed.
    writer.o1("chatUserGuids")
    Adapters.a(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.chatUserGuids)
    writer.o1("confirmed")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.confirmed)
  }
}
