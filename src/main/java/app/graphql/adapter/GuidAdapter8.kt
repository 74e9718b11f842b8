package app.graphql.adapter

import app.graphql.AppUsersQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * ServicerProfile(
 *      guid: String!
 * ) **/
object GuidAdapter8 : b_2<AppUsersQuery.ServicerProfile> {

  /**
   * Index 0 in the reader's branches is "guid"; this list and the branch numbers must change
   * together.
   */
  private val RESPONSE_NAMES = listOf("guid")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          AppUsersQuery.ServicerProfile {

    var guid: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException if no guid was read.
    return AppUsersQuery.ServicerProfile(
            guid = guid!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: AppUsersQuery.ServicerProfile) {

    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
  }
}
