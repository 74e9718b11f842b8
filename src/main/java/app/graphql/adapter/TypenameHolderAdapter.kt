/*
 * Parses Messages as __typename plus a paging fragment. After the first pass finds __typename, the
 * same object is rewound and given whole to PagedNodesAdapter3. On output, __typename comes first
 * and the fragment then writes its own fields inline.
 */
package app.graphql.adapter

import app.graphql.GetChatMessagesQuery.Messages
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import loan.graphql.PagedNodesAdapter3

object TypenameHolderAdapter : Adapter<Messages> {
  private val RESPONSE_NAMES = listOf("__typename")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Messages {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // Rewinding depends on the caller having buffered this object, so the adapter must be wrapped
    // with obj(true). PagedNodesAdapter3 starts reading again from the object's first key.
    val chatMessagePagingFragment = PagedNodesAdapter3.fromJson(reader, customScalarAdapters)
    // __typename!! throws NullPointerException when the key was absent from the object.
    return Messages(__typename = __typename!!, chatMessagePagingFragment = chatMessagePagingFragment)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Messages,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written straight into the open object with no key of their own,
    // matching how they were read.
    PagedNodesAdapter3.toJson(writer, customScalarAdapters, value.chatMessagePagingFragment)
  }
}
