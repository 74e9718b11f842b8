/*
 * Maps credit data holding one optional integer, unknown, to and from AusFindingsType.Credit_data.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@GraphQlAdaptersGenerated
public object UnknownCountAdapter : Adapter<AusFindingsType.Credit_data> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType.Credit_data {
    var unknown: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> unknown = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is required: an empty object {} gives unknown = null, and so does a JSON null,
    // because NullableIntAdapter accepts it.
    return AusFindingsType.Credit_data(
      unknown = unknown
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AusFindingsType.Credit_data
  ) {
    // The unknown name is written every time, with the value null when there is no count.
    writer.name("unknown")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.unknown)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "unknown"
  )

  public const val SIZE: Int = 8
}
