/*
 * Maps the verification order object of FetchVerificationOrderGuidQuery to and from JSON. The
 * object carries only a required guid string.
 */
package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidDataAdapter : Adapter<FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder> {
  private val RESPONSE_NAMES = listOf("guid")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder {
    var guid: kotlin.String? = null

    // The loop keeps going while selectName matches guid, so if the key appears twice the value
    // read last wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the guid key was absent, the !! throws a NullPointerException instead of building an
    // order without an id.
    return FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder(
      guid = guid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
