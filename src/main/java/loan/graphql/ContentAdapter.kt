/*
 * Converts a FlexRowFragment, imported under the alias ContentData, to and from JSON. fromJson
 * collects __typename and a list of content items, passing each item to TidbitOrQuickLinkAdapter,
 * and toJson writes the same two keys back.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.FlexRowFragment as ContentData
import loan.graphql.FlexRowFragment.Content as TidbitOrQuickLink

// Reads and writes the __typename and content fields of a ContentData.
public object ContentAdapter : Adapter<ContentData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "content",
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentData
      {
    // Both values start as null so the code can tell which keys appeared. __typename must be set
    // before the return, while content may stay null.
    var __typename: String? = null
    var content: List<TidbitOrQuickLink>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself may be null, but its elements may not. Each element is read through a
        // buffered object reader made by obj(true).
        1 -> content = TidbitOrQuickLinkAdapter.obj(true).list().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContentData(
      __typename = __typename!!,
      content = content,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentData)
      {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("content")
    TidbitOrQuickLinkAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.content)
  }
}
