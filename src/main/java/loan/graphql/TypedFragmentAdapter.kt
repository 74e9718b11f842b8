/*
 * Builds a ChatLoanPartnerFragment.User from one JSON object in two passes. The first pass reads
 * __typename; after a rewind, PersonInfoAdapter2 reads the ChatLoanUserFragment fields from the
 * same object. toJson writes both parts into that one object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter : Adapter<ChatLoanPartnerFragment.User> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ChatLoanPartnerFragment.User  {
    var _typename:String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    // Go back over the same object to read the fragment's fields
    reader.rewind()
    val _chatLoanUserFragment:ChatLoanUserFragment = 
        PersonInfoAdapter2.fromJson(reader, customScalarAdapters)
    // __typename is required. Its !! throws NullPointerException only after the fragment pass has
    // finished.
    return ChatLoanPartnerFragment.User(
      __typename = _typename!!,
      chatLoanUserFragment = _chatLoanUserFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatLoanPartnerFragment.User
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // PersonInfoAdapter2 is called with no writer.name before it, so its keys sit beside
    // __typename instead of under a nested key.
    PersonInfoAdapter2.toJson(writer, customScalarAdapters, value.chatLoanUserFragment)
  }
}
