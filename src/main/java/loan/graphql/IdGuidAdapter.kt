/*
 * Converts between JSON and the Partner type of LoanPartnersQuery, which here is an import alias
 * of LoanAppUserFragment. Both id and guid are read and written as non-null strings.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.LoanAppUserFragment as LoanPartnersQuery

internal object IdGuidAdapter : Adapter<LoanPartnersQuery.Partner> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPartnersQuery.Partner {
    var _id: String? = null
    var _guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either was absent, its !! throws NullPointerException rather
    // than building a partial Partner.
    return LoanPartnersQuery.Partner(
      id = _id!!,
      guid = _guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanPartnersQuery.Partner) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "guid")
}
