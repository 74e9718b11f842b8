/*
 * Reads and writes the top-level data of AppUserQuery, whose single app_user key holds an optional
 * nested object handled by TypenameProfileAdapter.
 */
package loan.graphql

import loan.graphql.PagedContactsHistory as TypenameProfileAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserAdapter : Adapter<AppUserQuery.AppUserQueryData> {
  private val RESPONSE_NAMES = listOf("app_user")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AppUserQuery.AppUserQueryData  {
    // Stays null when app_user is absent, and the nullable() wrapper also lets an explicit JSON
    // null through, so appUser may be null in either case.
    var _appUser:AppUserQuery.AppUser? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // This adapter chain is repeated in toJson. Change both together so written data reads
          // back.
          _appUser = TypenameProfileAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return AppUserQuery.AppUserQueryData(
      appUser = _appUser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUserQuery.AppUserQueryData
  ) {
    writer.name("app_user")
    // obj() wraps the nested adapter so the value is written as a JSON object under app_user; a
    // null appUser is written as JSON null.
    TypenameProfileAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.appUser)
  }
}
