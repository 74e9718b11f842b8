/*
 * Maps an object with a required guid and an optional user to ChatLoanAppUserFragment and back; a
 * missing guid makes the !! in fromJson throw, while a missing or null user stays null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object GuidUserAdapter : Adapter<ChatLoanAppUserFragment> {
  private val FIELD_NAMES: List<String> = listOf("guid", "user")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatLoanAppUserFragment {
    var guid: String? = null
    var user: ChatLoanAppUserFragment.User? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the whole user object before TypenameFragmentAdapter4 reads it, and
        // nullable() turns a JSON null into a null user without calling that adapter.
        1 -> user = TypenameFragmentAdapter4.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> return ChatLoanAppUserFragment(
          guid = guid!!,
          user = user
        )
      }
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatLoanAppUserFragment,
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("user")
    TypenameFragmentAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
