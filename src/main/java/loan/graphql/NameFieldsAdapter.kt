/*
 * Converts a servicer profile between JSON and EvidenceOfInsuranceTaskWrapper.ServicerProfile. The
 * id and guid fields are required, while name and last_name are optional. fromJson and toJson use
 * the same four JSON names, so a field added to one must also be added to the other.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@GraphQlAdaptersGenerated
public object NameFieldsAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.ServicerProfile> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskWrapper.ServicerProfile {
    var id: String? = null
    var guid: String? = null
    var name: String? = null
    var lastName: String? = null
    // Each index that selectName returns is a position in RESPONSE_NAMES, so the branch numbers
    // must follow the order of that list.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The JSON name last_name becomes the property lastName, and toJson maps it back.
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id or guid makes its !! throw a NullPointerException. A missing name or last_name
    // just stays null; for example, {"id":"a","guid":"b"} gives name = null and lastName = null.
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
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "name",
    "last_name"
  )

  public const val SIZE: Int = 8
}
