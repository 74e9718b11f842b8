package app.graphql.adapter

import app.graphql.AppUserQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Single-field wrapper. appUser stays null when "app_user" is never matched.
 */
internal object AppUserAdapter3 : b_2<AppUserQuery.AppUserData> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      AppUserQuery.AppUserData {
    var _appUser: AppUserQuery.AppUser? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // This adapter passes true to d_2.c, unlike the others here. Keep the read and write
        // chains identical.
        0 -> _appUser = d_2.b(d_2.c(TypenameUnionAdapter, true)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AppUserQuery.AppUserData(
      appUser = _appUser
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: AppUserQuery.AppUserData
  ) {
    writer.o1("app_user")
    d_2.b(d_2.c(TypenameUnionAdapter, true)).b(writer, customScalarAdapters,
        value.appUser)
  }

  private val RESPONSE_NAMES: List<String> = listOf("app_user")
}
