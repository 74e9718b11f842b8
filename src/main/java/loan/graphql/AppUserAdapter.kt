package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * The only field is app_user, and it is nullable, so a response without it yields appUser null.
 */
object AppUserAdapter : b_2<AppUserQuery.AppUserQueryData> {
  private val RESPONSE_NAMES = listOf("app_user")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): AppUserQuery.AppUserQueryData  {
    var _appUser:AppUserQuery.AppUser? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          // This adapter chain is repeated in b(). Change both together so written data reads
          // back.
          _appUser = d_2.b(d_2.c(TypenameProfileAdapter, true)).a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return AppUserQuery.AppUserQueryData(
      appUser = _appUser
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: AppUserQuery.AppUserQueryData
  ) {
    writer.o1("app_user")
    d_2.b(d_2.c(TypenameProfileAdapter, true)).b(writer, customScalarAdapters, value.appUser)
  }
}
