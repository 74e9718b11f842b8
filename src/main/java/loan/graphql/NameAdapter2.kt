/*
 * Converts ChatMessageDetails.User to and from JSON with a single required string field, "name".
 * fromJson reads that field and builds the User. toJson writes the field back under the same key.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter2 : Adapter<ChatMessageDetails.User> {
  private val RESPONSE_NAMES: List<String> = listOf("name")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageDetails.User {
    // name stays null unless the object contains a "name" key.
    var name: String? = null
    while (true) {
      // Fields are read until selectName returns anything but 0. The only listed name is "name".
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "name" was never read, name!! throws NullPointerException, so a User without a name can't
    // be built here.
    return ChatMessageDetails.User(
      name = name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageDetails.User) {
    // The key written here must match RESPONSE_NAMES so that the output can be read back by
    // fromJson.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
