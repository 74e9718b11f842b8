/*
 * Converts between a NodeUser and a JSON object holding one "app_user" key. In both directions the
 * nested object goes through TypedNodeAdapter5 with the same wrapper chain.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserAdapter : Adapter<GetChatBorrowersQuery.NodeUser> {
  private val RESPONSE_NAMES: List<String> = listOf("app_user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatBorrowersQuery.NodeUser {
    var appUser: GetChatBorrowersQuery.AppUser? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object in memory before TypedNodeAdapter5 reads it, so that
        // adapter may rewind over it. nullable() turns a JSON null into a null appUser, which is
        // the same result as a missing key.
        0 -> appUser = TypedNodeAdapter5.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetChatBorrowersQuery.NodeUser(
      appUser = appUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetChatBorrowersQuery.NodeUser) {
    writer.name("app_user")
    TypedNodeAdapter5.obj(true).nullable().toJson(writer, customScalarAdapters, value.appUser)
  }
}
