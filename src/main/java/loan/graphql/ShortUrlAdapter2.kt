/*
 * Converts between a JSON object with short_url and id keys and
 * PartnerFragment.ServicerActivationCode. short_url is optional and read with the nullable
 * adapter. id is required: fromJson reads it with StringAdapter and asserts it is non-null when
 * building the result. toJson writes both names into an object the caller opens.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShortUrlAdapter2 : Adapter<PartnerFragment.ServicerActivationCode> {
  private val shortUrlKeys: List<String> = listOf("short_url", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PartnerFragment.ServicerActivationCode {
    var shortUrl: String? = null
    var id: String? = null
    while (true) {
      when (reader.selectName(shortUrlKeys)) {
        0 -> shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without an id key reaches id!! with null and throws NullPointerException, while a
    // missing short_url only leaves shortUrl null.
    return PartnerFragment.ServicerActivationCode(
      shortUrl = shortUrl,
      id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PartnerFragment.ServicerActivationCode
  ) {
    writer.name("short_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
