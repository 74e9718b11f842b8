/*
 * Converts the data object of the loan doc folders query between JSON and Kotlin. Its only key,
 * "app_user", is handed to LoanDocFoldersDataAdapter inside an object wrapper that accepts JSON
 * null.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForAppUserQuery.Data
import app.graphql.LoanDocFoldersForAppUserQuery.LoanDocFolders
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserAdapter6 : Adapter<Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var appUser: LoanDocFolders? = null

    while (true) {
      // selectName gives the index of the next known name in RESPONSE_NAMES, and any result other
      // than 0 ends the loop. So appUser stays null when the key is absent as well as when it
      // holds null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> appUser = LoanDocFoldersDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
        appUser = appUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // The key is written even for a null appUser, so the output always contains "app_user".
    writer.name("app_user")
    LoanDocFoldersDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "app_user"
  )
}
