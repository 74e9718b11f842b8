/*
 * Converts AusFinding.Recommendation to and from JSON in two passes over one object. The first
 * pass reads only __typename. The reader is then rewound and MessageAdapter2 parses the same
 * object into ausRecommendation. Unlike a type-checked fragment, that second step runs for every
 * typename.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SliderItemAdapter : Adapter<AusFinding.Recommendation> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AusFinding.Recommendation {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, MessageAdapter2 would begin after the fields the loop already consumed,
    // not at the start of the object.
    reader.rewind()
    val ausRecommendation = MessageAdapter2.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object has no __typename, even though
    // ausRecommendation has already been parsed.
    return AusFinding.Recommendation(
      __typename = typename!!,
      ausRecommendation = ausRecommendation,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      AusFinding.Recommendation) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // MessageAdapter2 writes its fields into the same object, directly after __typename.
    MessageAdapter2.toJson(writer, customScalarAdapters, value.ausRecommendation)
  }
}
