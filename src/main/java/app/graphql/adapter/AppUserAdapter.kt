package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object AppUserAdapter : b_2<GetChatBorrowersQuery.NodeUser> {
  private val RESPONSE_NAMES: List<String> = listOf("app_user")

  override fun a(reader: f_2, customScalarAdapters: p_2):
      GetChatBorrowersQuery.NodeUser {
    var appUser: GetChatBorrowersQuery.AppUser? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // app_user stays null when absent. The chain, including the true flag, must match the
        // writer's.
        0 -> appUser = d_2.b(d_2.c(TypedNodeAdapter5, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetChatBorrowersQuery.NodeUser(
      appUser = appUser
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      GetChatBorrowersQuery.NodeUser) {
    writer.o1("app_user")
    // The key name must equal the entry in RESPONSE_NAMES.
    d_2.b(d_2.c(TypedNodeAdapter5, true)).b(writer, customScalarAdapters, value.appUser)
  }
}
