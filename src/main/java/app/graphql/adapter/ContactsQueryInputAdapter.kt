/*
 * Serializes the variables of GetChatMessagesQuery into the request JSON; the adapter is
 * write-only. Each of guid, after and pageSize is an Optional. Absent ones are left out of the
 * JSON entirely, while a present null is written as an explicit null.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object ContactsQueryInputAdapter : Adapter<GetChatMessagesQuery> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatMessagesQuery,
  ) {
    // Checking for Present first keeps an Absent variable from emitting any key. present() unwraps
    // the value and hands it to the nullable adapter.
    if(value.guid is Optional.Present) {
      writer.name("guid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.guid)
    }
    if(value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    if(value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatMessagesQuery {
    // Variables are never parsed from a response, so reading always throws.
    throw IllegalStateException("Input type used in output position")
  }
}
