/*
 * Converts the loan object of FetchVerificationOrderGuidQuery. Its one field is an optional list
 * of verification orders, each read and written by GuidAdapter2.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VerificationOrdersAdapter : Adapter<FetchVerificationOrderGuidQuery.Loan> {
  private val RESPONSE_NAMES: List<String> = listOf("verification_orders")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchVerificationOrderGuidQuery.Loan {
    var verificationOrders: List<FetchVerificationOrderGuidQuery.LoanVerificationOrder?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both the list and its entries are nullable. Unlike the edges in PageConnectionAdapter,
        // no filterNotNull() is applied, so [null, {...}] keeps its null entry.
        0 -> verificationOrders =
            GuidAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchVerificationOrderGuidQuery.Loan(
      verificationOrders = verificationOrders
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      FetchVerificationOrderGuidQuery.Loan) {
    // A null list is written as an explicit null rather than being left out.
    writer.name("verification_orders")
    GuidAdapter2.obj().nullable().list().nullable()
        .toJson(writer, customScalarAdapters, value.verificationOrders)
  }
}
