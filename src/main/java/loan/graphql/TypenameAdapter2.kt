package loan.graphql

object TypenameAdapter2 : Adapter<DisclosuresFragment.Entity2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  const val SIZE: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DisclosuresFragment.Entity2 {
    // The model property is typeName, while the JSON key is __typename.
    var typeName: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when __typename is absent from the input.
    return DisclosuresFragment.Entity2(
      typeName = typeName!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      DisclosuresFragment.Entity2) {
    // Writes only __typename, the single field fromJson reads.
    writer.o1("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
  }
}
