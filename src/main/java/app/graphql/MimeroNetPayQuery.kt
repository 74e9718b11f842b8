/*
 * Defines an Apollo query for net-pay figures between two dates, optionally limited to one pay
 * calendar. It returns per-loan payroll details plus a summary. The three constructor values
 * become the operation variables, written by `PayCalendarInputAdapter`. The reply is parsed by
 * `LbaWareNetPayAdapter` into the nullable `Data` tree.
 */
package app.graphql

import app.graphql.adapter.LbaWareNetPayAdapter
import app.graphql.adapter.PayCalendarInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * `payCalendarId` is an Apollo `Optional`, so the variable can be left absent, which differs from
 * sending an explicit null. The document declares it as a nullable `Int`.
 */
class MimeroNetPayQuery(
  val startDate: String,
  val endDate: String,
  val payCalendarId: Optional<Int?>,
) : Query<MimeroNetPayQuery.Data> {
  public override fun id(): String = "c892912effe823762765efbc1914507238b6adccfd8375ae29edf16f33b64065"

  public override fun name(): String = "MimeroNetPay"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  public override fun document(): String = NetPayDocument.document()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit = PayCalendarInputAdapter.toJson(writer,
      customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = LbaWareNetPayAdapter.obj()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MimeroNetPayQuery) return false
    if (startDate != other.startDate) return false
    if (endDate != other.endDate) return false
    if (payCalendarId != other.payCalendarId) return false
    return true
  }

  /**
   * Folds the three field hashes in order as `(s*31 + e)*31 + p`, using the same fields that
   * `equals` compares. As a result, swapping `startDate` and `endDate` normally changes the hash.
   */
  override fun hashCode(): Int {
    var result = startDate.hashCode()
    result = 31 * result + endDate.hashCode()
    result = 31 * result + payCalendarId.hashCode()
    return result
  }

  override fun toString(): String =
      "MimeroNetPayQuery(startDate=$startDate, endDate=$endDate, payCalendarId=$payCalendarId)"

  companion object NetPayDocument {
    /**
     * The `endDate` variable is supplied to the server argument named `stopDate`, while
     * `startDate` and `payCalendarId` keep their names.
     */
    fun document(): String = "query MimeroNetPay(${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}payCalendarId: Int) { lbaWareNetPay(startDate: ${'$'}startDate, stopDate: ${'$'}endDate, payCalendarId: ${'$'}payCalendarId) { payrollDetails { borr loanNo loanID loanAmt amount bps adjType } payrollSummary { loanAmt amount } } }"
  }

  data class Data(
    val lbaWareNetPay: LbaWareNetPay?,
  ) : Query.Data

  data class LbaWareNetPay(
    val payrollDetails: List<PayrollDetail>?,
    val payrollSummary: PayrollSummary?,
  )

  /**
   * Every field is nullable, so each loan row may lack any value. The enclosing `payrollDetails`
   * list may itself be null, but its elements are declared non-null.
   */
  data class PayrollDetail(
    val borr: String?,
    val loanNo: String?,
    val loanId: Int?,
    val loanAmt: Double?,
    val amount: Double?,
    val bps: Double?,
    val adjType: String?,
  )

  data class PayrollSummary(
    val loanAmt: Double?,
    val amount: Double?,
  )
  typealias NetPayData = Data
}
