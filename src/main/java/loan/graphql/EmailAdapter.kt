/*
 * Reads and writes a single nullable "email" field inside an already-open JSON object, producing
 * or consuming LoanAppUserFragment.User. The value never has to be present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailAdapter : Adapter<LoanAppUserFragment.User> {
  private val RESPONSE_NAMES = listOf("email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppUserFragment.User {
    var email: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An explicit null and a missing key both leave email as null, so the resulting User
        // cannot tell the two cases apart.
        0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanAppUserFragment.User(
      email = email
    )
  }

  /**
   * "email" is always written; a null value is written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppUserFragment.User) {
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
