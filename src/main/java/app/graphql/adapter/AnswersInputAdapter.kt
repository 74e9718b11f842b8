package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

internal object AnswersInputAdapter : b_2<SubmitComplianceQuestionsMutation> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      SubmitComplianceQuestionsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
      value: SubmitComplianceQuestionsMutation) {
    // answers and loanGuid are always written. businessChannel is written only when it is a
    // g0_2.c_2; otherwise the key is omitted.
    writer.o1("answers")
    d_2.a.b(writer, customScalarAdapters, value.answers)
    writer.o1("loanGuid")
    d_2.a.b(writer, customScalarAdapters, value.loanGuid)
    if (value.businessChannel is g0_2.c_2) {
      writer.o1("businessChannel")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.businessChannel)
    }
  }
}
