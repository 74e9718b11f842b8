/*
 * Converts ChatUserData.User between JSON and objects: it reads only __typename itself, rewinds,
 * and lets PersonInfoAdapter2 read the same object into chatLoanUserFragment. The reader must
 * support rewind, since the object is scanned twice.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ChatLoanTeamMemberFragment as ChatUserData

object ActionTypenameAdapter : Adapter<ChatUserData.User> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserData.User {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are read from the same object again.
    reader.rewind()
    val chatLoanUserFragment=PersonInfoAdapter2.fromJson(reader, customScalarAdapters)

    // An object without __typename makes the !! throw NullPointerException.
    return ChatUserData.User(__typename = __typename!!,chatLoanUserFragment = chatLoanUserFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserData.User) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // PersonInfoAdapter2's names go into the same open object right after __typename, with no
    // nested object.
    PersonInfoAdapter2.toJson(writer, customScalarAdapters, value.chatLoanUserFragment)
  }

  private val RESPONSE_NAMES= listOf("__typename")
}
