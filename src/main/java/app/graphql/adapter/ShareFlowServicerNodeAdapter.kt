/*
 * Maps a Node in the ShareFlowGetServicersQuery response, made of __typename plus fields read by
 * the UserAdapter3 fragment adapter. fromJson scans for __typename, rewinds to the start of the
 * same object, and lets UserAdapter3 parse all of it. toJson writes __typename and then
 * UserAdapter3's fields into one object.
 */
package app.graphql.adapter

import app.graphql.ShareFlowGetServicersQuery
import loan.graphql.UserAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ShareFlowServicerNodeAdapter : Adapter<ShareFlowGetServicersQuery.Node> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowGetServicersQuery.Node {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the whole object
    reader.rewind()
    // Because of the rewind, UserAdapter3 sees every key of the object, including those passed
    // over while looking for __typename.
    val shareFlowServicerProfileFragment =
        UserAdapter3.fromJson(reader, customScalarAdapters)

    // A missing __typename makes the !! throw NullPointerException.
    return ShareFlowGetServicersQuery.Node(__typename!!, shareFlowServicerProfileFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ShareFlowGetServicersQuery.Node
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    UserAdapter3.toJson(writer, customScalarAdapters, value.shareFlowServicerProfileFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
