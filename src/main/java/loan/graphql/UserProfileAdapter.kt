package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

public object UserProfileAdapter : b_2<ChatLoanServicerFragment> {
  /**
   * Branch numbers in both methods follow this order. Reordering the list without renumbering the
   * when branches would store values in the wrong fields.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("guid",
      "title",
      "presigned_profile_url",
      "user")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      ChatLoanServicerFragment {
    var _guid: String? = null
    var _title: String? = null
    var _presigned_profile_url: String? = null
    var _user: ChatLoanServicerFragment.User? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _guid = d_2.a.a(reader, customScalarAdapters)
        1 -> _title = d_2.i.a(reader, customScalarAdapters)
        2 -> _presigned_profile_url = d_2.i.a(reader, customScalarAdapters)
        3 -> _user = d_2.b(d_2.c(ItemWrapperAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only guid is required. If it never appeared, !! throws NullPointerException, while title,
    // presigned_profile_url and user stay null.
    return ChatLoanServicerFragment(
      guid = _guid!!,
      title = _title,
      presignedProfileUrl = _presigned_profile_url,
      user = _user
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: ChatLoanServicerFragment,
  ) {
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("title")
    d_2.i.b(writer, customScalarAdapters, value.title)
    writer.o1("presigned_profile_url")
    d_2.i.b(writer, customScalarAdapters, value.presignedProfileUrl)
    writer.o1("user")
    d_2.b(d_2.c(ItemWrapperAdapter, true)).b(writer, customScalarAdapters, value.user)
  }
}
