/*
 * Maps a borrower's identity fields between JSON and CreditLoanBorrowerFragment. Four fields are
 * nullable strings, while guid is a required string read and written through StringAdapter.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PersonInfoAdapter : Adapter<CreditLoanBorrowerFragment> {

  private val RESPONSE_KEYS = listOf(
    "first_name",
    "last_name",
    "dob",
    "ssn",
    "guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditLoanBorrowerFragment {
    var firstName: String? = null
    var lastName: String? = null
    var dob: String? = null
    var ssn: String? = null
    var guid: String? = null

    // Keys may arrive in any order. Each branch index matches a position in RESPONSE_KEYS, so
    // reordering that list without changing these branches would put values into the wrong fields.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> dob = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> ssn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid is the only field that must be present. If the input lacks it, guid stays null and the
    // !! throws NullPointerException, whereas an absent name, dob or ssn simply becomes null.
    return CreditLoanBorrowerFragment(
      first_name = firstName,
      last_name = lastName,
      dob = dob,
      ssn = ssn,
      guid = guid!!
    )
  }

  /**
   * Writes all five names in RESPONSE_KEYS order. Null values among the first four are written as
   * JSON null rather than omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditLoanBorrowerFragment) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("dob")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.name("ssn")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
