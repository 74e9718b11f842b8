/*
 * Turns a JSON object holding reportId and employers into a VOIEReportFragment and writes one
 * back. fromJson takes the keys in any order and builds the model once the object is exhausted.
 * toJson emits both keys in a fixed order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads the VOIEReportFragment fields (reportId, employers { __typename ...VOIEEmployerFragment }).
 */
object ButtonFragmentAdapter : Adapter<VOIEReportFragment> {
  private val RESPONSE_NAMES = listOf("reportId", "employers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEReportFragment {
    var reportId: String? = null
    var employers: List<VOIEReportFragment.Employer>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> reportId = StringAdapter.fromJson(reader, customScalarAdapters)
        // The element adapter is wrapped with obj(true), a buffered object, so each employer's
        // adapter can read its object more than once; the list and its elements are non-null.
        1 -> employers = UserWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: a response missing reportId or employers makes the !! throw a
    // NullPointerException instead of returning a partial model.
    return VOIEReportFragment(reportId = reportId!!, employers = employers!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEReportFragment) {
    writer.name("reportId")
    StringAdapter.toJson(writer, customScalarAdapters, value.reportId)
    writer.name("employers")
    UserWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.employers)
  }
}
