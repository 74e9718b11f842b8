/*
 * Reads and writes a ContactDetails.LoanBorrower as three optional phone strings. Reading uses the
 * same select-by-index loop as the other adapters, and writing uses a fixed key order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanAppUserFragment as ContactDetails

object PhoneNumbersAdapter : Adapter<ContactDetails.LoanBorrower> {
  private val FIELDS = listOf("home_phone", "cell_phone", "work_phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContactDetails.LoanBorrower {
    var homePhone: String? = null
    var cellPhone: String? = null
    var workPhone: String? = null
    // Every field is nullable, so a missing key and a JSON null both leave null and nothing is
    // required. Any selectName result other than 0, 1 or 2 ends the loop.
    while (true) {
      when (reader.selectName(FIELDS)) {
        0 -> homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContactDetails.LoanBorrower(
      homePhone = homePhone,
      cellPhone = cellPhone,
      workPhone = workPhone
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ContactDetails.LoanBorrower) {
    // All three keys are always written, with null values emitted as JSON null instead of being
    // omitted.
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
  }
}
