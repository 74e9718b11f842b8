package app.graphql.adapter

import app.graphql.SendLetterEmailMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [SendLetterEmailMutation.SendEmailPayload]. */
public object SuccessErrorResultAdapter: b_2<SendLetterEmailMutation.SendEmailPayload> {
  /**
   * The indices in the when follow this order: 0 is success and 1 is error.
   */
  private val RESPONSE_NAMES: List<String> = listOf("success", "error")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      SendLetterEmailMutation.SendEmailPayload {
    var success: Boolean? = null
    var error: String? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> success = d_2.f.a(reader, customScalarAdapters)
        1 -> error = d_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // success is required and throws NullPointerException when absent, while error may stay null.
    return SendLetterEmailMutation.SendEmailPayload(
      success = success!!,
      error = error
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: SendLetterEmailMutation.SendEmailPayload
  ) {
    // Both keys are always written, with error included even when it is null.
    writer.o1("success")
    d_2.f.b(writer, customScalarAdapters, value.success)
    writer.o1("error")
    d_2.i.b(writer, customScalarAdapters, value.error)
  }
}
