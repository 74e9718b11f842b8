package app.graphql.adapter

import app.graphql.FetchVerificationOrderGuidQuery
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object GuidDataAdapter : Adapter<FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder> {
  private val RESPONSE_NAMES = listOf("guid")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder {
    // guid is required. When "guid" is missing the loop ends with null, and guid!! below throws
    // NullPointerException.
    var guid: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder(
      guid = guid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchVerificationOrderGuidQuery.UserLoanAppVerificationOrder
  ) {
    // This key must match RESPONSE_NAMES so that toJson output parses back through fromJson.
    writer.o1("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
