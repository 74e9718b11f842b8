/*
 * Reads and writes GetPartnersForLoanQuery.Company, which carries only a required name.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object NameAdapter : Adapter<GetPartnersForLoanQuery.Company> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPartnersForLoanQuery.Company {
    var _name: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is the non-null string adapter, so name is read as a JSON string rather
        // than as a nullable value.
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without a name key leaves _name null, and !! throws NullPointerException instead
    // of building a Company.
    return GetPartnersForLoanQuery.Company(
      name = _name!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPartnersForLoanQuery.Company
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val RESPONSE_NAMES: List<String> = listOf("name")
}
