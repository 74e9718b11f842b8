package app.graphql.adapter

import app.graphql.LoansAndLoanAppsQuery.Data
import app.graphql.LoansAndLoanAppsQuery.User
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Top-level Data of LoansAndLoanAppsQuery, holding one nullable user object read by
 * AppUserDataAdapter.
 */
object UserWrapperAdapter2: Adapter<Data> {
  private val FIELD_NAMES= listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var user: User? = null

    // If "user" never appears, user stays null rather than throwing. A repeated key keeps the last
    // value.
    while (reader.selectName(FIELD_NAMES) == 0) {
      user = Adapters.nullable(Adapters.obj(AppUserDataAdapter)).fromJson(reader, customScalarAdapters)
    }

    return Data(
            user = user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("user")
    Adapters.nullable(Adapters.obj(AppUserDataAdapter)).toJson(writer, customScalarAdapters, value.user)
  }
}
