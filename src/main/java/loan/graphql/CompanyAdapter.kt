/*
 * Reads and writes a LoanAgent User whose only key is company. The company value goes to
 * NameAdapter3 wrapped by obj() and nullable(), so JSON null gives a null company and an object is
 * opened and closed around NameAdapter3's fields.
 */
package loan.graphql


import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.LoanAgent.Company
import loan.graphql.LoanAgent.User

internal object CompanyAdapter : Adapter<User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "company"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): User {
    // Stays null when the key is absent, so an empty object yields User(company = null).
    var company: Company? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> company = NameAdapter3.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return User(
      company = company
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: User,
  ) {
    writer.name("company")
    NameAdapter3.obj().nullable().toJson(writer, customScalarAdapters,
        value.company)
  }
}
