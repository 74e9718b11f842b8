/*
 * Serializes the single optional variable of TalreDorQuickLinksQuery and refuses to read it back.
 * Optional decides whether the key is sent at all.
 */
package app.graphql.adapter

import app.graphql.TalreDorQuickLinksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object OptionalAppUserGuidInputAdapter : Adapter<TalreDorQuickLinksQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorQuickLinksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TalreDorQuickLinksQuery,
  ) {
    // If the value is Absent, nothing is written and the key is omitted. If it is Present(null),
    // the key is written with JSON null through NullableStringAdapter.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.appUserGuid)
    }
  }
}
