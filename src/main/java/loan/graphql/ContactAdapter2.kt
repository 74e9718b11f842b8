package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * The keys here are camelCase, unlike the snake_case adapters. The spelling must match the
 * response exactly.
 */
object ContactAdapter2: b_2<ContactsData.Node> {
  private val FIELD_NAMES = listOf("name", "lastName", "fullName", "guid", "profileImageUrl",
      "isMe", "email", "contactTypeFormatted")

  override fun a(reader: f_2, customScalarAdapters: p_2): ContactsData.Node {
    var _name: String? = null
    var _lastName: String? = null
    var _fullName: String? = null
    var _guid: String? = null
    var _profileImageUrl: String? = null
    var _isMe: Boolean? = null
    var _email: String? = null
    var _contactTypeFormatted: String? = null
    // name, lastName, fullName, guid and isMe are required. If any of them is missing, the !!
    // below throws.
    while(true) {
      when(reader.X0(FIELD_NAMES)) {
        0 -> _name = d_2.a.a(reader, customScalarAdapters)
        1 -> _lastName = d_2.a.a(reader, customScalarAdapters)
        2 -> _fullName = d_2.a.a(reader, customScalarAdapters)
        3 -> _guid = d_2.a.a(reader, customScalarAdapters)
        4 -> _profileImageUrl = d_2.i.a(reader, customScalarAdapters)
        5 -> _isMe = d_2.f.a(reader, customScalarAdapters)
        6 -> _email = d_2.i.a(reader, customScalarAdapters)
        7 -> _contactTypeFormatted = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The arguments are passed by position, so their order must follow ContactsData.Node's
    // parameters. Swapping two String arguments would compile and silently mix up fields.
    return ContactsData.Node(_name!!, _lastName!!, _fullName!!, _guid!!, _profileImageUrl, _isMe!!, _email,
        _contactTypeFormatted)
  }

  /**
   * Writes keys in FIELD_NAMES order with the same adapters used for reading, so output reads back
   * through a().
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: ContactsData.Node
  ) {
    writer.o1("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    writer.o1("lastName")
    d_2.a.b(writer, customScalarAdapters, value.lastName)
    writer.o1("fullName")
    d_2.a.b(writer, customScalarAdapters, value.fullName)
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("profileImageUrl")
    d_2.i.b(writer, customScalarAdapters, value.profileImageUrl)
    writer.o1("isMe")
    d_2.f.b(writer, customScalarAdapters, value.isMe)
    writer.o1("email")
    d_2.i.b(writer, customScalarAdapters, value.email)
    writer.o1("contactTypeFormatted")
    d_2.i.b(writer, customScalarAdapters, value.contactTypeFormatted)
  }
}
