package loan.graphql

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter

@GraphQlAdaptersGenerated
public object NameFieldsAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.ServicerProfile> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskWrapper.ServicerProfile {
    var id: String? = null
    var guid: String? = null
    var name: String? = null
    var lastName: String? = null
    while (true) {
      // Indexes follow RESPONSE_NAMES; index 3 maps the wire key "last_name" to lastName.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // name and lastName accept explicit nulls and stay null when the key is absent.
        2 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and guid are required; a response lacking either throws NullPointerException at `!!`.
    return EvidenceOfInsuranceTaskWrapper.ServicerProfile(
      id = id!!,
      guid = guid!!,
      name = name,
      lastName = lastName
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EvidenceOfInsuranceTaskWrapper.ServicerProfile
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    // Nullable names are still written, as explicit nulls, so the key is always present.
    writer.name("name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("last_name")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "name",
    "last_name"
  )

  public const val SIZE: Int = 8
}
