/*
 * Reads and writes the CoBorrower object of GetVoieLoanDetailsQuery, which pairs the __typename
 * field with a fragment that ContactInfoAdapter2 reads from the same JSON object. fromJson first
 * scans for __typename, then rewinds and lets the fragment adapter parse the object again from its
 * start. toJson writes __typename and then lets the fragment adapter add its fields to the same
 * open object.
 */
package app.graphql.adapter

import app.graphql.GetVoieLoanDetailsQuery
import loan.graphql.ContactInfoAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter : Adapter<GetVoieLoanDetailsQuery.CoBorrower> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVoieLoanDetailsQuery.CoBorrower {
    var typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val coBorrowerFragment = ContactInfoAdapter2.fromJson(reader, customScalarAdapters)
    // __typename is required: if it never appeared, typename!! throws NullPointerException.
    return GetVoieLoanDetailsQuery.CoBorrower(
        typename = typename!!,
        coBorrowerFragment = coBorrowerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetVoieLoanDetailsQuery.CoBorrower) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ContactInfoAdapter2.toJson(writer, customScalarAdapters, value.coBorrowerFragment)
  }
}
