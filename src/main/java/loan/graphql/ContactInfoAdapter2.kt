/*
 * Converts between a JSON object of six optional contact fields and a VOIELoanBorrowerFragment
 * value. fromJson reads the fields into locals in whatever order they arrive, then builds the
 * value. toJson writes the same six names back in a fixed order. Neither method opens or closes an
 * object itself, so the caller must.
 */
package loan.graphql

import loan.graphql.VOIELoanBorrowerFragment as LoanBorrowerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter2: Adapter<LoanBorrowerFragment> {
    
  /**
   * The position of a name in this list is the index selectName returns, so this order must match
   * branches 0 to 5 in fromJson.
   */
  private val RESPONSE_NAMES = listOf("first_name",
      "last_name",
      "email",
      "home_phone",
      "cell_phone",
      "work_phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanBorrowerFragment {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var homePhone: String? = null
    var cellPhone: String? = null
    var workPhone: String? = null
    // Loops until selectName returns an index outside 0..5. A field that never appears stays null,
    // and a field that appears twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanBorrowerFragment(
      first_name = firstName,
      last_name = lastName,
      email = email,
      home_phone = homePhone,
      cell_phone = cellPhone,
      work_phone = workPhone
    )
  }

  /**
   * Writes every field even when it is null, so reading this output back with fromJson yields the
   * same six values.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanBorrowerFragment
  ) {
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
