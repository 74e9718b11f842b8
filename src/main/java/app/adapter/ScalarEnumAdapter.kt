package app.adapter

import app.hermes.PricingSupremePropertyType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ScalarEnumAdapter : Adapter<PricingSupremePropertyType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingSupremePropertyType {
    // A null token fails here with NullPointerException before fromRawValue runs. toJson writes back
    // the same rawValue string.
    val rawValue = reader.nextString()!!
    return PricingSupremePropertyType.fromRawValue(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PricingSupremePropertyType,
  ) {
    writer.value(value.rawValue)
  }
}
