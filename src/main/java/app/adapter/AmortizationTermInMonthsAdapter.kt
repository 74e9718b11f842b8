package app.adapter

import app.hermes.AmortizationTermInMonths
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AmortizationTermInMonthsAdapter : Adapter<AmortizationTermInMonths> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AmortizationTermInMonths {
    // A null token fails here with NullPointerException before fromRawValue runs. toJson writes back
    // the same rawValue string.
    val rawValue = reader.nextString()!!
    return AmortizationTermInMonths.fromRawValue(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AmortizationTermInMonths,
  ) {
    writer.value(value.rawValue)
  }
}
