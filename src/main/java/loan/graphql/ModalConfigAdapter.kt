package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Converts the modal fields of the loan-application status fragment to and from JSON. Only
 * loanAppGuid may be null or missing.
 */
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
      // Each branch index is the position of its key in FIELD_NAMES. Reordering the list without
      // the branches would store values in the wrong fields. A result outside the list ends the
      // loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _description = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _buttonText = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _useEmbedded = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _allowChanges = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _loanAppGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing title, description, buttonText, useEmbedded or allowChanges makes its !! throw
    // here.
    return LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus(
      title = _title!!,
      description = _description!!,
      buttonText = _buttonText!!,
      useEmbedded = _useEmbedded!!,
      allowChanges = _allowChanges!!,
      loanAppGuid = _loanAppGuid
    )
  }

  /**
   * Writes names and values only. The caller opens and closes the enclosing object.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoanDetailsLoanApplicationStatusFragment.OnLoanDetailsLoanApplicationStatus
  ) {
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("buttonText")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
    writer.name("useEmbedded")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.useEmbedded)
    writer.name("allowChanges")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allowChanges)
    writer.name("loanAppGuid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
