/*
 * Reads and writes the company object returned by the remove-loan-partner mutation, which holds
 * only a required name string.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerFromLoanMutation.Company
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter3 : Adapter<Company> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Company {
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // selectName returns 0 for "name", and any other result ends the loop.
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the object has no "name" key, name is still null here and !! throws a
    // NullPointerException.
    return Company(
        name = name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Company) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "name"
  )
}
