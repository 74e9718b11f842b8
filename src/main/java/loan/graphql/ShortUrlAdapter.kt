/*
 * Converts DefaultCode, a nested type of ShareFlowServicerProfileFragment imported under the alias
 * DefaultCodeFragment, to and from a JSON object with a required id and an optional short_url.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ShareFlowServicerProfileFragment as DefaultCodeFragment

object ShortUrlAdapter: Adapter<DefaultCodeFragment.DefaultCode> {
  private val RESPONSE_NAMES = listOf("id", "short_url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultCodeFragment.DefaultCode {
    var id: String? = null
    var shortUrl: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // The JSON key short_url fills the shortUrl property, and either a null value or a missing
        // key leaves it null.
        1 -> shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id!! throws NullPointerException if the object had no id key.
    return DefaultCodeFragment.DefaultCode(
      id = id!!,
      shortUrl = shortUrl
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultCodeFragment.DefaultCode) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("short_url")
    // short_url is always written, as JSON null when shortUrl is null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)

  }
}
