package app.adapter

import app.hermes.PricingSupremeLoanPurpose
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SortOrderAdapter : Adapter<PricingSupremeLoanPurpose> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.hermes.PricingSupremeLoanPurpose {
    // A null from reader.nextString() fails here with a NullPointerException.
    return app.hermes.PricingSupremeLoanPurpose.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: app.hermes.PricingSupremeLoanPurpose
  ) {
    // Writes rawValue, the form that fromJson parses back through fromRawValue.
    writer.value(value.rawValue)
  }
}
