/*
 * Maps a chat message between JSON and ChatMessageFragment, handing the date, the sender and the
 * attachment list to nested adapters. fromJson collects the seven keys into nullable locals and
 * then enforces which are required. toJson writes them back in the same key order, writing nulls
 * for the optional ones.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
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

object MessageAdapter3 : Adapter<ChatMessageFragment> {
  /**
   * The key isSystemMessage is stored in the systemMessage property; each name's index must match
   * its branch in fromJson.
   */
  private val RESPONSE_KEYS: List<String> = listOf(
    "guid",
    "message",
    "createdAt",
    "fromMe",
    "user",
    "attachments",
    "isSystemMessage"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageFragment {
    var guid: String? = null
    var message: String? = null
    var createdAt: Date? = null
    var fromMe: Boolean? = null
    var user: ChatMessageFragment.User? = null
    var attachments: List<ChatMessageFragment.Attachment2>? = null
    var systemMessage: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up on every read from the registered custom scalars by the
        // dateTime type, and nullable() lets a JSON null through as null.
        2 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        3 -> fromMe = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> user = NameAdapter4.obj().fromJson(reader, customScalarAdapters)
        // obj() wraps the element adapter with the object open and close, list() reads an array of
        // them, and nullable() accepts a null array.
        5 -> attachments = AttachmentAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
        6 -> systemMessage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid, message, fromMe, user and systemMessage are forced with !!, so a missing key throws.
    // For example, an object without createdAt and attachments still builds, with both left null.
    return ChatMessageFragment(
      guid = guid!!,
      message = message!!,
      createdAt = createdAt,
      fromMe = fromMe!!,
      user = user!!,
      attachments = attachments,
      systemMessage = systemMessage!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("fromMe")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fromMe)
    writer.name("user")
    NameAdapter4.obj().toJson(writer, customScalarAdapters, value.user)
    writer.name("attachments")
    AttachmentAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.attachments)
    writer.name("isSystemMessage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.systemMessage)
  }
}
