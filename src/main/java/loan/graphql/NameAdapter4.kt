/*
 * Maps a JSON object holding a single required name to ChatMessageFragment.User and back. Any
 * other fields in the object are skipped when reading.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter4 : Adapter<ChatMessageFragment.User> {
  private val FIELD_NAMES = listOf("name")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ChatMessageFragment.User {
    var name: String? = null
    // Only "name" is matched; every other key is skipped, and the loop ends when selectName
    // returns -1 at the end of the object.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name makes `!!` throw NullPointerException, so a User is never built without one.
    return ChatMessageFragment.User(
      name = name!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatMessageFragment.User,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
