/*
 * Converts GetChatBorrowersQuery.BorrowerAppUser, an object whose __typename sits next to the
 * fields of a fragment handled by GuidUserAdapter. Reading takes two passes over the same object:
 * first this adapter picks out __typename, then the reader is rewound and GuidUserAdapter reads
 * the fragment from the start. Writing puts __typename first and lets GuidUserAdapter add its
 * fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import loan.graphql.GuidUserAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes [GetChatBorrowersQuery.BorrowerAppUser] together with its fragment fields. */
public object TypedFragmentAdapter3: Adapter<GetChatBorrowersQuery.BorrowerAppUser> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatBorrowersQuery.BorrowerAppUser {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val chatLoanAppUserFragment = GuidUserAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes the non-null assertion throw NullPointerException, but only after
    // the fragment has already been read.
    return GetChatBorrowersQuery.BorrowerAppUser(
      __typename = __typename!!,
      chatLoanAppUserFragment = chatLoanAppUserFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatBorrowersQuery.BorrowerAppUser
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    GuidUserAdapter.toJson(writer, customScalarAdapters, value.chatLoanAppUserFragment)
  }
}
