/*
 * Converts a CompleteActivityDetails.OnDisclosureAssignment to and from JSON using two keys. These
 * are a required guid string and an optional disclosure_package object, which
 * LoanIdentifierAdapter reads and writes.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Reads and writes the guid and disclosure_package fields of a DisclosurePackageData.
public object DisclosurePackageAdapter2 : Adapter<CompleteActivityDetails.OnDisclosureAssignment> {
  /**
   * Indices 0 and 1 here are the branch numbers used in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "guid",
    "disclosure_package",
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.OnDisclosureAssignment {
    var guid: String? = null
    var disclosurePackage: CompleteActivityDetails.DisclosurePackage? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // The snake_case key disclosure_package fills the disclosurePackage property. A JSON null
        // leaves it null.
        1 -> disclosurePackage = LoanIdentifierAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing guid key makes the !! throw NullPointerException. A missing disclosure_package
    // simply stays null.
    return CompleteActivityDetails.OnDisclosureAssignment(
      guid = guid!!,
      disclosurePackage = disclosurePackage,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CompleteActivityDetails.OnDisclosureAssignment) {
    // Keys are written in the same order and spelling that fromJson expects.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("disclosure_package")
    LoanIdentifierAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.disclosurePackage)
  }
}
