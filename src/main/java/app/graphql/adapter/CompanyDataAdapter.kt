/*
 * Converts UpdateLoanPartnerMutation.User, whose only field is company, between JSON and the data
 * class. Both directions hand company to NameOnlyAdapter, wrapped to allow null.
 */
package app.graphql.adapter

import app.graphql.UpdateLoanPartnerMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes UpdateLoanPartnerMutation.User.
 */
object CompanyDataAdapter : Adapter<UpdateLoanPartnerMutation.User> {
  private val RESPONSE_NAMES: List<String> = listOf("company")

  /**
   * A response without company leaves _company null rather than failing, since the field is
   * nullable.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLoanPartnerMutation.User {
    var _company: UpdateLoanPartnerMutation.Company? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _company = NameOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UpdateLoanPartnerMutation.User(
      company = _company
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLoanPartnerMutation.User) {
    // company is written even when it is null, as a JSON null.
    writer.name("company")
    NameOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.company)
  }
}
