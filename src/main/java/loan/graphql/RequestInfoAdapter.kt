package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

public object RequestInfoAdapter : b_2<LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo>
    {
  /**
   * Keys are matched exactly as spelled here, in camelCase, and the branch numbers below follow
   * this order.
   */
  private val RESPONSE_FIELDS: List<String> = listOf("title",
      "buttonText",
      "requestInfoLoanGuid")

  override public fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo {
    var _title: String? = null
    var _buttonText: String? = null
    var _requestInfoLoanGuid: String? = null
    while (true) {
      when (reader.X0(RESPONSE_FIELDS)) {
        0 -> _title = d_2.a.a(reader, customScalarAdapters)
        1 -> _buttonText = d_2.a.a(reader, customScalarAdapters)
        2 -> _requestInfoLoanGuid = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required. If any is absent, the !! throws NullPointerException and no
    // partial result is returned.
    return LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo(
      title = _title!!,
      buttonText = _buttonText!!,
      requestInfoLoanGuid = _requestInfoLoanGuid!!
    )
  }

  override public fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo,
  ) {
    writer.o1("title")
    d_2.a.b(writer, customScalarAdapters, value.title)
    writer.o1("buttonText")
    d_2.a.b(writer, customScalarAdapters, value.buttonText)
    writer.o1("requestInfoLoanGuid")
    d_2.a.b(writer, customScalarAdapters, value.requestInfoLoanGuid)
  }
}
