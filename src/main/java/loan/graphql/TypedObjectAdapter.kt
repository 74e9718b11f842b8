/*
 * Builds ExpansionCardFragment.CardTitle from an object whose own field is __typename and whose
 * other content is a fragment read by CountHeadingAdapter. fromJson scans for __typename, rewinds,
 * and passes the same object to CountHeadingAdapter. toJson writes __typename and lets
 * CountHeadingAdapter add its fields next to it.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedObjectAdapter : Adapter<ExpansionCardFragment.CardTitle> {
  private val RESPONSE_FIELDS: List<String> = listOf("__typename")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExpansionCardFragment.CardTitle {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    // Unlike the type-checked inline fragments, this fragment is parsed whatever the typename is.
    val titleFragment = CountHeadingAdapter.fromJson(reader, customScalarAdapters)
    // The typename is required, and if it is absent, !! throws NullPointerException.
    return ExpansionCardFragment.CardTitle(
      __typename = _typename!!,
      titleFragment = titleFragment
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpansionCardFragment.CardTitle,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CountHeadingAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
  }
}
