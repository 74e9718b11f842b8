/*
 * Converts the Partner object of GetChatBorrowersQuery. It combines the __typename key with the
 * fields that CardFieldsAdapter reads from the same JSON object. fromJson scans the object once
 * for __typename and then reads it again from its start for the fragment. toJson writes __typename
 * first and then lets CardFieldsAdapter add its own keys to the same object.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import loan.graphql.CardFieldsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameFragmentAdapter5 : Adapter<GetChatBorrowersQuery.Partner> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatBorrowersQuery.Partner {
    var typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Every key other than __typename is skipped on this first pass and left for
        // CardFieldsAdapter after the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the start of the same object
    reader.rewind()
    // rewind() needs a reader that can replay the object it has already consumed. This is why
    // callers read this adapter through a buffered reader.
    val chatLoanPartnerFragment = CardFieldsAdapter.fromJson(reader, customScalarAdapters)

    // A Partner without __typename makes !! throw, even if the fragment fields parsed
    // successfully.
    return GetChatBorrowersQuery.Partner(
      typename = typename!!,
      chatLoanPartnerFragment = chatLoanPartnerFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatBorrowersQuery.Partner,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No new object is opened here, so the fragment's keys land beside __typename in the same JSON
    // object.
    CardFieldsAdapter.toJson(writer, customScalarAdapters, value.chatLoanPartnerFragment)
  }
}
