/*
 * Reads and writes TmLoSelectorTextBinding, an alias for LoanDetailsContextFragment. Its single
 * loanDetailsContext key holds a nested object that LoanAppAdapter decodes and encodes.
 */
package loan.graphql

import loan.graphql.LoanDetailsContextFragment as TmLoSelectorTextBinding
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanDetailsContext is required. If it is missing, the !! in fromJson throws NullPointerException
 * instead of returning a binding without context.
 */
object LoanDetailsContextAdapter : Adapter<TmLoSelectorTextBinding> {
  private val RESPONSE_NAMES = listOf("loanDetailsContext")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): TmLoSelectorTextBinding  {
    var _loanDetailsContext:TmLoSelectorTextBinding.LoanDetailsContext? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj() makes LoanAppAdapter work on the nested JSON object under loanDetailsContext.
          // The chain has no nullable() wrapper, so the field is treated as non-null.
          _loanDetailsContext = LoanAppAdapter.obj().fromJson(reader, customScalarAdapters)
          
        }
        else -> break
      }
    }
    return TmLoSelectorTextBinding(
      loanDetailsContext = _loanDetailsContext!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TmLoSelectorTextBinding
  ) {
    writer.name("loanDetailsContext")
    // Mirrors the read path by writing the context as an object under the same key, so fromJson
    // can parse what toJson writes.
    LoanAppAdapter.obj().toJson(writer, customScalarAdapters, value.loanDetailsContext)
  }
}
