package loan.graphql

object NameAdapter2 : Adapter<ChatMessageDetails.User> {
  private val RESPONSE_NAMES: List<String> = listOf("name")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatMessageDetails.User {
    var name: String? = null
    while (true) {
      // Fields are read until X0 returns anything but 0. The only listed name is "name".
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when no name field was read.
    return ChatMessageDetails.User(
      name = name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatMessageDetails.User) {
    writer.o1("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
