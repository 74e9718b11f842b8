package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * loanDetailsContext is required. If it is missing, the !! in a() throws NullPointerException
 * instead of returning a binding without context.
 */
object LoanDetailsContextAdapter : b_2<TmLoSelectorTextBinding> {
  private val RESPONSE_NAMES = listOf("loanDetailsContext")

  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): TmLoSelectorTextBinding  {
    var _loanDetailsContext:TmLoSelectorTextBinding.LoanDetailsContext? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          _loanDetailsContext = d_2.c(LoanAppAdapter).a(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return TmLoSelectorTextBinding(
      loanDetailsContext = _loanDetailsContext!!
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: TmLoSelectorTextBinding
  ) {
    writer.o1("loanDetailsContext")
    // The same chain as the read side, so a written value reads back unchanged.
    d_2.c(LoanAppAdapter).b(writer, customScalarAdapters, value.loanDetailsContext)
  }
}
