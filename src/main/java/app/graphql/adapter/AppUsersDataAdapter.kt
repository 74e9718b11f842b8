/*
 * Reads and writes AppUsersQuery's Data, which holds one nullable object under app_users that
 * PagedNodesAdapter2 parses and writes.
 */
package app.graphql.adapter

import app.graphql.AppUsersQuery.AppUsers
import app.graphql.AppUsersQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUsersDataAdapter: Adapter<Data> {
  private val RESPONSE_KEYS: List<String> = listOf("app_users")

  /**
   * Keys other than app_users never reach the 0 branch. Any other selectName result ends the loop
   * and builds Data, so a missing key leaves appUsers null and a repeated key keeps the last
   * value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var appUsers: AppUsers? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> appUsers =
            PagedNodesAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return Data(appUsers)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("app_users")
    PagedNodesAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.appUsers)
  }
}
