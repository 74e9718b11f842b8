/*
 * Converts GetChatBorrowersQuery.AppUser, whose object carries a __typename plus a fragment read
 * by GuidUserAdapter. The same JSON object is read twice: first for __typename, then, after
 * rewind, by the fragment adapter. The reader passed in therefore has to support rewind. On
 * output, the typename and the fragment's fields are written side by side into one object.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import loan.graphql.GuidUserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedNodeAdapter5 : Adapter<GetChatBorrowersQuery.AppUser> {
  private val FIELD_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): GetChatBorrowersQuery.AppUser {
    // Only __typename is picked out on this first pass; the fragment's own keys are left for the
    // second pass.
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it as well
    reader.rewind()
    // The fragment adapter reads the object's fields directly, with no obj() wrapper, because the
    // braces belong to the enclosing object.
    val chatLoanAppUserFragment = GuidUserAdapter.fromJson(reader, customScalarAdapters)
    return GetChatBorrowersQuery.AppUser(
      __typename = __typename!!,
      chatLoanAppUserFragment = chatLoanAppUserFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatBorrowersQuery.AppUser,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its fields straight after __typename, into the same JSON object, rather
    // than under a key of its own.
    GuidUserAdapter.toJson(writer, customScalarAdapters, value.chatLoanAppUserFragment)
  }
}
