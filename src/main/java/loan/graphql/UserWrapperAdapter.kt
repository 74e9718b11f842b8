package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserWrapperAdapter : Adapter<VOIEReportFragment.Employer> {
  private val FIELD_NAMES = listOf("__typename")

  /**
   * Reads __typename first, then has MonthlyIncomeAdapter read the same object. The fragment has
   * no key of its own.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): VOIEReportFragment.Employer {
    var _typename: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment adapter reads its own fields
    reader.rewind()
    // This runs on the same reader after the rewind, not on a nested object.
    val employerFragment = MonthlyIncomeAdapter.fromJson(reader, customScalarAdapters)
    return VOIEReportFragment.Employer(
      __typename = _typename!!,
      vOIEEmployerFragment = employerFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VOIEReportFragment.Employer
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment is written with no key before it, matching how fromJson reads it from the same
    // object.
    MonthlyIncomeAdapter.toJson(writer, customScalarAdapters, value.vOIEEmployerFragment)
  }
}
