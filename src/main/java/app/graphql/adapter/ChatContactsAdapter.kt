/*
 * Reads and writes the GetContactsQuery data root, whose only field is chatContacts, handed to
 * TypenameWrapperAdapter2 wrapped by obj(true). There is no nullable() wrapper, so the field is
 * required and fromJson fails when the key never appears.
 */
package app.graphql.adapter

import app.graphql.GetContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ChatContactsAdapter : Adapter<GetContactsQuery.Data> {
  private val FIELD_NAMES = listOf("chatContacts")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetContactsQuery.Data {
    var chatContacts: GetContactsQuery.ChatContacts? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 ->
            chatContacts =
                TypenameWrapperAdapter2.obj(true)
                    .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws a NullPointerException when chatContacts was absent from the response. If the
    // key repeats, the last value read wins.
    return GetContactsQuery.Data(
        chatContacts = chatContacts!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetContactsQuery.Data
  ) {
    writer.name("chatContacts")
    TypenameWrapperAdapter2.obj(true).toJson(writer, customScalarAdapters, value.chatContacts)
  }

  const val SIZE_HINT = 8
}
