/*
 * Converts a Borrower between JSON and the query's model; its one field, app_user, is read and
 * written through TypedFragmentAdapter3. fromJson loops over the object's names until selectName
 * returns anything but 0. toJson writes that same single field, so a value written here reads back
 * the same way.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserAdapter5 : Adapter<GetChatBorrowersQuery.Borrower> {
  private val FIELD_NAMES = listOf("app_user")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatBorrowersQuery.Borrower {
    var appUser: GetChatBorrowersQuery.BorrowerAppUser? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true).nullable() turns a JSON null into a null appUser. A missing app_user key also
        // leaves it null, so no check follows the loop.
        0 ->
            appUser =
                TypedFragmentAdapter3.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetChatBorrowersQuery.Borrower(
        appUser = appUser,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatBorrowersQuery.Borrower
  ) {
    writer.name("app_user")
    TypedFragmentAdapter3.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.appUser)
  }

  const val SIZE_HINT = 8
}
