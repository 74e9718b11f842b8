package loan.graphql

// Reads and writes the guid and disclosure_package fields of a DisclosurePackageData.
public object DisclosurePackageAdapter2 : Adapter<DisclosurePackageQuery.DisclosurePackageData> {
  /**
   * Order matters: selectName returns the position in this list, so "guid" is 0 and
   * "disclosure_package" is 1, matching the when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "disclosure_package",
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DisclosurePackageQuery.DisclosurePackageData {
    var guid: String? = null
    var disclosurePackage: DisclosurePackageQuery.DisclosureItem? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> disclosurePackage = Adapters.nullable(Adapters.obj(
            DisclosureItemAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid is required, and guid!! throws here if the key never appeared.
    return DisclosurePackageQuery.DisclosurePackageData(
      guid = guid!!,
      disclosurePackage = disclosurePackage,
    )
  }

  /**
   * Writes names and values only, without beginObject or endObject; the caller wraps them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DisclosurePackageQuery.DisclosurePackageData) {
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("disclosure_package")
    Adapters.nullable(Adapters.obj(DisclosureItemAdapter)).toJson(writer, customScalarAdapters,
        value.disclosurePackage)
  }
}
