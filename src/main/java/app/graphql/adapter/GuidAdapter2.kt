/*
 * Turns a loan verification order object with one required guid string into LoanVerificationOrder
 * and back, using the non-null StringAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery.LoanVerificationOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter2 : Adapter<LoanVerificationOrder> {
  private val GUID_FIELDS = listOf("guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.graphql.FetchVerificationOrderGuidQuery.LoanVerificationOrder {
    var guid: String? = null

    while (true) {
      when (reader.selectName(GUID_FIELDS)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
	// If guid was missing, the local stays null and guid!! throws a NullPointerException; there is
	// no default value.
	return app.graphql.FetchVerificationOrderGuidQuery.LoanVerificationOrder(guid = guid!!)	}

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanVerificationOrder
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
