/*
 * Maps the user object of the partners-through-loan query. Its one field, "company", is read and
 * written by NameAdapter2 inside an object wrapper that allows null.
 */
package app.graphql.adapter

import app.graphql.GetPartnersThroughLoanQuery.Company
import app.graphql.GetPartnersThroughLoanQuery.User
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CompanyAdapter : Adapter<User> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    var company: Company? = null

    while (true) {
      // The loop ends on the first selectName result other than 0. company stays null when the key
      // is absent or holds null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> company = NameAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return User(
        company = company
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: User) {
    writer.name("company")
    NameAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.company)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "company"
  )
}
