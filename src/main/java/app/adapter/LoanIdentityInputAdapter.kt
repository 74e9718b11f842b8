package app.adapter

import app.hermes.LoanPartnerUpdateType
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

public object LoanIdentityInputAdapter : b_2<LoanPartnerUpdateType> {
  public override fun a(reader: f_2, customScalarAdapters: p_2): LoanPartnerUpdateType {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each of the four identifier keys is optional and is written only when held as a g0_2.c_2, so
   * an object may carry none of them. is_buyer_agent is always written, as the last key.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: LoanPartnerUpdateType,
  ) {
    if (value.loanId is g0_2.c_2) {
      writer.o1("loan_id")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.loanId)
    }
    if (value.loanGuid is g0_2.c_2) {
      writer.o1("loan_guid")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.loanGuid)
    }
    if (value.partnerId is g0_2.c_2) {
      writer.o1("partner_id")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.partnerId)
    }
    if (value.partnerGuid is g0_2.c_2) {
      writer.o1("partner_guid")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.partnerGuid)
    }
    writer.o1("is_buyer_agent")
    d_2.f.b(writer, customScalarAdapters, value.isBuyerAgent)
  }
}
