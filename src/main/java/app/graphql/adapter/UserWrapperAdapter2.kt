/*
 * Converts LoansAndLoanAppsQuery.Data, whose sole field, user, is a nested object, between JSON
 * and Kotlin. Parsing of that object is handed to AppUserDataAdapter through obj() and nullable(),
 * so a JSON null or a missing user key gives a null user. Writing always emits the user key, null
 * included.
 */
package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery.Data
import app.graphql.LoansAndLoanAppsQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserWrapperAdapter2: Adapter<Data> {
  private val FIELD_NAMES= listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var user: User? = null

    while (reader.selectName(FIELD_NAMES) == 0) {
      user = AppUserDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }

    return Data(
            user = user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("user")
    AppUserDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
