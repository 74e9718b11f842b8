/*
 * Reads and writes a loan team member of the chat borrowers query as a __typename plus a fragment
 * model that UserProfileAdapter2 reads and writes. fromJson scans the object once for __typename,
 * rewinds, and passes the same reader to UserProfileAdapter2; toJson writes __typename first and
 * then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.UserProfileAdapter2

/**
 * Reads and writes GetChatBorrowersQuery.TeamMember, its fields selected by the fragment that follows __typename.
 */
object TypenameWithFieldAdapter : Adapter<GetChatBorrowersQuery.TeamMember> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatBorrowersQuery.TeamMember {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment pass must start again at the first name, so the reader has to support
    // rewinding.
    reader.rewind()
    val _chatLoanTeamMemberFragment = UserProfileAdapter2.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw.
    return GetChatBorrowersQuery.TeamMember(
      __typename = _typename!!,
      chatLoanTeamMemberFragment = _chatLoanTeamMemberFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatBorrowersQuery.TeamMember) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserProfileAdapter2.toJson(writer, customScalarAdapters, value.chatLoanTeamMemberFragment)
  }
}
