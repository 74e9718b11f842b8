package app.graphql.adapter

import app.graphql.GetContactsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Top-level data of the contacts query. chatContacts is its only field.
 */
object ChatContactsAdapter : Adapter<GetContactsQuery.Data> {
  private val FIELD_NAMES = listOf("chatContacts")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetContactsQuery.Data {
    var chatContacts: GetContactsQuery.ChatContacts? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Unlike app_user in AppUserAdapter5, this field has no nullable wrapper and is expected
        // to be non-null.
        0 ->
            chatContacts =
                Adapters.typenameWrapped(
                        TypenameWrapperAdapter2,
                        true
                    )
                    .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing chatContacts makes the !! throw a NullPointerException, which fails the whole
    // parse.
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
    Adapters.typenameWrapped(TypenameWrapperAdapter2,
        true).toJson(writer, customScalarAdapters, value.chatContacts)
  }

  const val SIZE_HINT = 8
}
