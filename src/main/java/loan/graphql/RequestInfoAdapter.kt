/*
 * Maps the OnLoanDetailsRequestInfo inline fragment of LoanDetailsRequestInfoFragment to and from
 * JSON as three required strings: title, buttonText and requestInfoLoanGuid. fromJson accepts them
 * in any order, and toJson writes them in RESPONSE_FIELDS order.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object RequestInfoAdapter : Adapter<LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo>
    {
  /**
   * selectName returns each name's position in this list, so this order and the when branches in
   * fromJson must stay aligned.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("title",
      "buttonText",
      "requestInfoLoanGuid")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo {
    var _title: String? = null
    var _buttonText: String? = null
    var _requestInfoLoanGuid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // StringAdapter reads non-null strings, so each of the three values must be a JSON string.
        0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _buttonText = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _requestInfoLoanGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the three names is absent from the object, the matching !! throws
    // NullPointerException.
    return LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo(
      title = _title!!,
      buttonText = _buttonText!!,
      requestInfoLoanGuid = _requestInfoLoanGuid!!
    )
  }

  override public fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("buttonText")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
    writer.name("requestInfoLoanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.requestInfoLoanGuid)
  }
}
