/*
 * Converts RemoveLoanPartnerFromLoanMutation.User to and from JSON. Its single nullable company
 * field is handed to NameAdapter3, wrapped first as an object and then as nullable.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes RemoveLoanPartnerFromLoanMutation.User.
 */
object CompanyWrapperAdapter : Adapter<RemoveLoanPartnerFromLoanMutation.User> {
  private val RESPONSE_NAMES: List<String> = listOf("company")

  /**
   * Loops over the object's fields. selectName returns 0 for company, skips fields that are not
   * listed, and returns -1 once the object has no fields left, which ends the loop. A missing
   * company leaves the result's company null, and a repeated one keeps the last value read.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanPartnerFromLoanMutation.User {
    var _company: RemoveLoanPartnerFromLoanMutation.Company? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _company = NameAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RemoveLoanPartnerFromLoanMutation.User(
      company = _company
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanPartnerFromLoanMutation.User) {
    // The key is always written, so a null company comes out as company: null.
    writer.name("company")
    NameAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.company)
  }
}
