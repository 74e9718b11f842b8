/*
 * Reads and writes an AusRecommendationFragment, whose single message string is required, as the
 * fields of a JSON object through Apollo's Adapter interface.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object MessageAdapter2 : Adapter<AusRecommendationFragment> {
  private val FIELD_NAMES = listOf(
    "message"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): AusRecommendationFragment {
    var message: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If "message" never appeared, the local is still null and !! throws NullPointerException.
    return AusRecommendationFragment(
      message = message!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AusRecommendationFragment
  ) {
    // Written with no null check, since the field is non-null.
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
