/*
 * Converts the OnLoanDetailsLoanApplicationStatus fragment to and from JSON. fromJson reads six
 * keys into locals and requires every key except loanAppGuid: title, description and buttonText
 * are non-null strings, and useEmbedded and allowChanges are non-null booleans. toJson writes the
 * six keys back in list order, inside an object opened by the caller.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModalConfigAdapter : Adapter<LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus> {
  private val FIELD_NAMES = listOf(
    "title",
      "description",
      "buttonText",
      "useEmbedded",
      "allowChanges",
      "loanAppGuid"
  )

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus {
    var _title: kotlin.String? = null
    var _description: kotlin.String? = null
    var _buttonText: kotlin.String? = null
    var _useEmbedded: kotlin.Boolean? = null
    var _allowChanges: kotlin.Boolean? = null
    var _loanAppGuid: kotlin.String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _buttonText = StringAdapter.fromJson(reader, customScalarAdapters)
        // The two flags use BooleanAdapter and have no default. If useEmbedded or allowChanges is
        // absent, the !! at construction throws instead of assuming false.
        3 -> _useEmbedded = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _allowChanges = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only loanAppGuid may be null in the result. For example,
    // {"title":"T","description":"D","buttonText":"B","useEmbedded":true,"allowChanges":false}
    // yields a null loanAppGuid and the other values as given.
    return LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus(
      title = _title!!,
      description = _description!!,
      buttonText = _buttonText!!,
      useEmbedded = _useEmbedded!!,
      allowChanges = _allowChanges!!,
      loanAppGuid = _loanAppGuid
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("buttonText")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
    writer.name("useEmbedded")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useEmbedded)
    writer.name("allowChanges")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowChanges)
    // loanAppGuid is written as JSON null when absent, so the key is present in every output.
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
