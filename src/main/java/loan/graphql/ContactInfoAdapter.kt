/*
 * Converts six nullable contact strings (two names, an email and three phone numbers) between JSON
 * and the aliased borrower fragment. fromJson fills local slots as matching names arrive and
 * builds the fragment once selectName reports nothing further; toJson writes the same six names
 * back in a fixed order. Both work inside an object the caller has already opened, and neither
 * opens or closes one itself.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.VOIELoanAppBorrowerFragment as LoanAppBorrowerFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter : Adapter<LoanAppBorrowerFragment> {
  /**
   * The position of each name is the index selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val RESPONSE_KEYS: List<String> = listOf(
    "first_name",
    "last_name",
    "email",
    "home_phone",
    "cell_phone",
    "work_phone"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppBorrowerFragment {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var homePhone: String? = null
    var cellPhone: String? = null
    var workPhone: String? = null
    // No field is forced with !!, so an absent key just leaves its slot null; for example, an
    // object holding only email yields a fragment with email set and the other five null. Any
    // index outside 0..5 ends the loop.
    while(true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanAppBorrowerFragment(
      first_name = firstName,
      last_name = lastName,
      email = email,
      home_phone = homePhone,
      cell_phone = cellPhone,
      work_phone = workPhone
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppBorrowerFragment) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.home_phone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cell_phone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.work_phone)
  }
}
