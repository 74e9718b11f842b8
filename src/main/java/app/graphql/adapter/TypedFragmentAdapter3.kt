package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.GuidUserAdapter
import m6.f_2
import m6.g_2

/** Reads and writes [GetChatBorrowersQuery.BorrowerAppUser] together with its fragment fields. */
public object TypedFragmentAdapter3: b_2<GetChatBorrowersQuery.BorrowerAppUser> {
  /**
   * Only __typename is read in this loop. Every other field belongs to the fragment and is read by
   * GuidUserAdapter after the Y0 call.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * If the object has no __typename, the non-null assertion in the constructor call throws
   * NullPointerException.
   */
  public override fun a(reader: f_2, customScalarAdapters: p_2):
      GetChatBorrowersQuery.BorrowerAppUser {
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.Y0()
    val chatLoanAppUserFragment = GuidUserAdapter.a(reader, customScalarAdapters)

    return GetChatBorrowersQuery.BorrowerAppUser(
      __typename = __typename!!,
      chatLoanAppUserFragment = chatLoanAppUserFragment
    )
  }

  /**
   * Writes __typename first, then passes the same writer to GuidUserAdapter for the fragment
   * fields.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: GetChatBorrowersQuery.BorrowerAppUser
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    GuidUserAdapter.b(writer, customScalarAdapters, value.chatLoanAppUserFragment)
  }
}
