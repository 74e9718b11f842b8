/*
 * Converts a JSON chat message into ChatMessageDetails and back. Scalars use Apollo's built-in
 * adapters, and createdAt goes through the Date adapter registered for the date-time scalar. The
 * nested user and attachments objects are handed to NameAdapter2 and AttachmentAdapter. guid,
 * message, fromMe, user and isSystemMessage must be present, while createdAt and attachments may
 * be null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import app.hermes.Iso8601DateTimeTypes

object ChatMessageAdapter : Adapter<ChatMessageDetails> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "guid",
      "message",
      "createdAt",
      "fromMe",
      "user",
      "attachments",
      "isSystemMessage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatMessageDetails {
    var guid: String? = null
    var message: String? = null
    var createdAt: Date? = null
    var fromMe: Boolean? = null
    var user: ChatMessageDetails.User? = null
    var attachments: List<ChatMessageDetails.Attachment>? = null
    var isSystemMessage: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        // The Date comes from the adapter registered for ISO8601DateTime on customScalarAdapters. toJson
        // uses the same lookup, so both directions use one format.
        2 ->
            createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader,
                customScalarAdapters)
        // The JSON key fromMe fills the isFromMe property, and toJson writes it back under the
        // same key.
        3 -> fromMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps NameAdapter2 so that it reads the fields inside the user object. Because
        // nullable() is not applied, a JSON null for user is not accepted.
        4 -> user = NameAdapter2.obj().fromJson(reader, customScalarAdapters)
        // attachments may be null as a whole, but each item in the list must be an object.
        5 -> attachments = AttachmentAdapter.obj().list().nullable().fromJson(reader,
            customScalarAdapters)
        6 -> isSystemMessage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid, message, fromMe, user or isSystemMessage makes the matching !! throw, so one
    // absent key fails the whole message.
    return ChatMessageDetails(
        guid = guid!!,
        message = message!!,
        createdAt = createdAt,
        isFromMe = fromMe!!,
        user = user!!,
        attachments = attachments,
        isSystemMessage = isSystemMessage!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatMessageDetails
  ) {
    // Keys are written in RESPONSE_NAMES order inside an object that the caller opens and closes.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters,
        value.createdAt)
    writer.name("fromMe")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isFromMe)
    writer.name("user")
    NameAdapter2.obj().toJson(writer, customScalarAdapters, value.user)
    writer.name("attachments")
    AttachmentAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
        value.attachments)
    writer.name("isSystemMessage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSystemMessage)
  }
}
