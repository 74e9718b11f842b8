package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

internal object LoanInfoAdapter : Adapter<AddLoanTaskData> {
  /**
   * These indices must stay aligned with the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "title",
    "loanGuid",
    "loanAppGuid",
    "borrowerId"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddLoanTaskData {
    var title: String? = null
    var loanGuid: String? = null
    var loanAppGuid: String? = null
    var borrowerId: String? = null

    // The loop ends on the first result outside 0..3, and a repeated key keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> borrowerId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only title is required, so a missing title throws NullPointerException, while the three ids
    // may be absent and stay null.
    return AddLoanTaskData(
      title = title!!,
      loanGuid = loanGuid,
      loanAppGuid = loanAppGuid,
      borrowerId = borrowerId
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddLoanTaskData,
  ) {
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("loanGuid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)

    writer.name("loanAppGuid")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)

    writer.name("borrowerId")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerId)
  }
}
