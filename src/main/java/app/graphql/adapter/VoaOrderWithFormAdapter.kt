package app.graphql.adapter

import app.graphql.OrderVoaMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/** Reads and writes [OrderVoaMutation.Data]. */
public object VoaOrderWithFormAdapter: b_2<OrderVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_order_with_form")

  public override fun a(reader: f_2, customScalarAdapters: p_2):
      OrderVoaMutation.Data {
    // No non-null assertion follows, so if the key is absent, Data is built with voaOrderWithForm
    // as null. The key itself is always written.
    var voaOrderWithForm: OrderVoaMutation.VoaOrderWithForm? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> voaOrderWithForm = d_2.b(d_2.c(SuccessResultAdapter3, false)).a(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return OrderVoaMutation.Data(
      voaOrderWithForm = voaOrderWithForm
    )
  }

  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: OrderVoaMutation.Data
  ) {
    writer.o1("voa_order_with_form")
    d_2.b(d_2.c(SuccessResultAdapter3, false)).b(writer, customScalarAdapters,
        value.voaOrderWithForm)
  }
}
