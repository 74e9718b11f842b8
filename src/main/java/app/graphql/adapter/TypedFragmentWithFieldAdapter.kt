package app.graphql.adapter

import app.graphql.GetVerificationOrderReportJsonQuery
import i6.b_2
import i6.d_2
import i6.p_2
import loan.graphql.ReportFieldsAdapter
import m6.f_2
import m6.g_2

/** Reads and writes [GetVerificationOrderReportJsonQuery.VerificationOrder] together with its fragment fields. */
public object TypedFragmentWithFieldAdapter:
    b_2<GetVerificationOrderReportJsonQuery.VerificationOrder>  {
  /**
   * Adding a name here also needs a matching branch in the when below, because its indices follow
   * this list's order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      GetVerificationOrderReportJsonQuery.VerificationOrder {
    var __typename: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.Y0()
    // ReportFieldsAdapter reads voaFields from the same reader after Y0, so this call must come
    // after the __typename loop has finished.
    val voaFields = ReportFieldsAdapter.a(reader, customScalarAdapters)

    return GetVerificationOrderReportJsonQuery.VerificationOrder(
      __typename = __typename!!,
      voaFields = voaFields
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: GetVerificationOrderReportJsonQuery.VerificationOrder
  ) {
    writer.o1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    ReportFieldsAdapter.b(writer, customScalarAdapters, value.voaFields)
  }
}
