/*
 * Maps GetChatBorrowersQuery.Node to and from JSON. The updated_at timestamp goes through a custom
 * scalar adapter, while the nested user and loan objects go through AppUserAdapter and
 * LoanAdapter9. All three fields are nullable, so any of them may be absent or null without
 * failing.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery
import app.hermes.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanUpdateAdapter : Adapter<GetChatBorrowersQuery.Node> {
  val FIELD_NAMES: List<String> = listOf("updated_at", "user", "loan")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatBorrowersQuery.Node {
    var _updatedAt: Date? = null
    var _user: GetChatBorrowersQuery.NodeUser? = null
    var _loan: GetChatBorrowersQuery.Loan? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // The Date adapter is looked up in customScalarAdapters by
        // Iso8601DateTimeTypes.dateTimeType on every read, so it has to be registered there. The
        // nullable() wrapper handles a JSON null itself.
        0 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // obj() is called without true here, so the unbuffered form of the object wrapper is used,
        // unlike the fragment adapters that pass true.
        1 -> _user = AppUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> _loan = LoanAdapter9.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so {"user": null} gives Node(null, null, null).
    return GetChatBorrowersQuery.Node(_updatedAt, _user, _loan)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatBorrowersQuery.Node) {
    writer.name("updated_at")
    // This uses the same scalar type as fromJson, so a written timestamp can be read back by the
    // same adapter.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("user")
    AppUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("loan")
    LoanAdapter9.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
