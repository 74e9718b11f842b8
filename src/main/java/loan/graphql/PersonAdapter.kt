package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Both keys are optional. An empty object yields a User whose email and full_name are both null.
 */
object PersonAdapter : b_2<UserData.User> {
  private val FIELD_NAMES = listOf("email", "full_name")

  override fun a(reader: f_2, customScalarAdapters: p_2): UserData.User {
    var _email: String? = null
    var _fullName: String? = null
    while(true) {
      when(reader.X0(FIELD_NAMES)) {
        0 -> _email = d_2.i.a(reader, customScalarAdapters)
        1 -> _fullName = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The arguments are positional, with email first and full name second, matching the
    // constructor order.
    return UserData.User(_email, _fullName)
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: UserData.User
  ) {
    writer.o1("email")
    d_2.i.b(writer, customScalarAdapters, value.email)
    writer.o1("full_name")
    d_2.i.b(writer, customScalarAdapters, value.full_name)
  }
}
