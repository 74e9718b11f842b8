package loan.graphql

// Reads and writes the __typename and content fields of a ContentData.
public object ContentAdapter : Adapter<ContentData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "content",
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentData
      {
    var __typename: String? = null
    var content: List<TidbitOrQuickLink>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null, but its elements are not wrapped in nullable, so each entry must
        // be an object.
        1 -> content = Adapters.nullable(Adapters.list(
            Adapters.obj(TidbitOrQuickLinkAdapter, true)))
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename is required and throws here if absent; content stays null when missing.
    return ContentData(
      __typename = __typename!!,
      content = content,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentData)
      {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("content")
    Adapters.nullable(Adapters.list(Adapters.obj(TidbitOrQuickLinkAdapter, true))).toJson(writer, customScalarAdapters, value.content)
  }
}
