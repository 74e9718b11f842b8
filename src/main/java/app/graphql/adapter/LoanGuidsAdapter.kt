/*
 * Serializes the variables of GetPricingFormQuery as a JSON input object and supports writing
 * only. toJson emits each of the three optional ids only when it is Optional.Present. An absent
 * variable is left out of the JSON entirely, while a present null is written as an explicit null.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

// This INPUT adapter can *NOT BE USED* to parse queries and will throw an Exception
object LoanGuidsAdapter: Adapter<GetPricingFormQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingFormQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPricingFormQuery) {
    // present() handles the Optional.Present wrapper while NullableStringAdapter writes the string
    // or null. The is-check means only Present values ever reach it.
    if (value.orgGuid is Optional.Present) {
      writer.name("orgGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orgGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
