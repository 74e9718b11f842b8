package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContactInfoAdapter2: Adapter<LoanBorrowerFragment> {
    
  /**
   * Order must match the indices in fromJson's when; inserting a name here shifts every later
   * branch.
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
    while (true) {
      // Any result outside 0..5 ends the loop. A field never seen stays null, and a repeated key
      // keeps its last value.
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
      firstName = firstName,
      lastName = lastName,
      email = email,
      homePhone = homePhone,
      cellPhone = cellPhone,
      workPhone = workPhone
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanBorrowerFragment
  ) {
    // Only names and values are written; the caller opens and closes the enclosing object. Null
    // fields are still written, as JSON null.
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
  }
}
