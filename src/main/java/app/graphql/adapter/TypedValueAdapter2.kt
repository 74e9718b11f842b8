/*
 * Reads and writes a co-borrower of the VOIE loan app details query as its __typename plus a
 * fragment whose fields ContactInfoAdapter handles. fromJson reads the typename, rewinds, and
 * passes the same object to ContactInfoAdapter. toJson writes the typename and then lets
 * ContactInfoAdapter add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery.CoBorrower
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.ContactInfoAdapter

object TypedValueAdapter2 : Adapter<CoBorrower> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoBorrower {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only "__typename" is picked out here. All other keys are left for the fragment adapter
        // after the rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    val vOIELoanAppBorrowerFragment = ContactInfoAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws a NullPointerException when the object had no "__typename" key, and this
    // check runs only after the fragment has been parsed.
    return CoBorrower(
        typename = typename!!,
        vOIELoanAppBorrowerFragment = vOIELoanAppBorrowerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoBorrower) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // No name is written first, because the fragment's fields go directly into the current object.
    ContactInfoAdapter.toJson(writer, customScalarAdapters, value.vOIELoanAppBorrowerFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
  )
}
