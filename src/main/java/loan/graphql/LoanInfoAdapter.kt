/*
 * Reads and writes the add-loan-task data, aliased AddLoanTaskData, from and to response JSON.
 * fromJson collects four keys into locals and then builds the object. toJson writes them back in
 * list order inside an object the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import loan.graphql.LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask as AddLoanTaskData
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoanInfoAdapter : Adapter<AddLoanTaskData> {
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

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // title is the only required key; loanGuid, loanAppGuid and borrowerId go through the
        // nullable adapter and may be null or absent.
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> borrowerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing title makes the !! throw NullPointerException. For example, {"loanGuid": "x"}
    // fails, while {"title": "t"} yields an object with three null fields.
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
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("loanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)

    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)

    writer.name("borrowerId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerId)
  }
}
