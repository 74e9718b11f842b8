/*
 * Parses VOIEOrderFragment.Report by reading __typename, rewinding, and handing the whole object
 * to ButtonFragmentAdapter, whose result is stored as vOIEReportFragment. Writing puts __typename
 * first and then the fragment's fields into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter3 : Adapter<VOIEOrderFragment.Report> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEOrderFragment.Report {
    var __typename : String? = null
    // Any selectName result other than 0 ends this first pass.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from the start
    reader.rewind()
    val voieReportFragment = ButtonFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws when __typename is missing, even if the fragment itself parsed.
    return VOIEOrderFragment.Report(
      __typename = __typename!!,
      vOIEReportFragment = voieReportFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VOIEOrderFragment.Report
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written straight after __typename inside the caller's open object.
    ButtonFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIEReportFragment)
  }
}
