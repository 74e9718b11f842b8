/*
 * Converts the app_user field of the AppUserQuery response between JSON and
 * AppUserQuery.AppUserData, and hands the nested object to TypenameUnionAdapter. Reading and
 * writing both use the buffered obj(true) wrapper followed by nullable(), so a written value reads
 * back as the same object or as null.
 */
package app.graphql.adapter

import app.graphql.AppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AppUserAdapter3 : Adapter<AppUserQuery.AppUserData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AppUserQuery.AppUserData {
    // Stays null when the key is absent or its value is JSON null; the field is optional, so no
    // null check follows.
    var _appUser: AppUserQuery.AppUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This adapter passes true to obj(), unlike the others here. Keep the read and write
        // chains identical.
        0 -> _appUser = TypenameUnionAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AppUserQuery.AppUserData(
      appUser = _appUser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppUserQuery.AppUserData
  ) {
    writer.name("app_user")
    TypenameUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.appUser)
  }

  private val RESPONSE_NAMES: List<String> = listOf("app_user")
}
