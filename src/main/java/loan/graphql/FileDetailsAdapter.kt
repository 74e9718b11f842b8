/*
 * Maps a LoanAppFragment to and from a flat JSON object of six keys. fromJson fills a local for
 * each key as selectName finds it, in whatever order the keys arrive, then builds the fragment and
 * requires id, guid and embedded_url. toJson writes all six keys back in RESPONSE_NAMES order,
 * nulls included.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * Adapter for [LoanAppFragment]
 */
internal object FileDetailsAdapter: Adapter<LoanAppFragment> {
  /**
   * Each position here is the index that selectName returns and that a when branch below reads,
   * for example 5 is submitted, so inserting a name shifts every later branch.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "created_at_index", "created_at", "embedded_url", "submitted")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppFragment {
    var id: String? = null
    var guid: String? = null
    var createdAtIndex: Int? = null
    var createdAt: Date? = null
    var embeddedUrl: String? = null
    var submitted: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> createdAtIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // created_at goes through the custom Date adapter registered for
        // Iso8601DateTimeTypes.dateTimeType, wrapped in nullable() so that a JSON null gives a
        // null Date.
        3 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        4 -> embeddedUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, guid and embedded_url are asserted with !!, so an object lacking any of them throws
    // NullPointerException here, while the other three may stay null.
    return LoanAppFragment(
      id = id!!,
      guid = guid!!,
      created_at_index = createdAtIndex,
      created_at = createdAt,
      embedded_url = embeddedUrl!!,
      submitted = submitted
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("created_at_index")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.created_at_index)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.created_at)
    writer.name("embedded_url")
    StringAdapter.toJson(writer, customScalarAdapters, value.embedded_url)
    writer.name("submitted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
  }
}
