/*
 * Requests held balances and the current held transactions from lbaWareHeld for a date range,
 * which a pay calendar id can optionally narrow. DateRangeInputAdapter2 writes startDate, endDate
 * and payCalendarId through serializeVariables, and the runtime sends the document under name().
 * LbaWareHeldAdapter then parses the answer into Data, LbaWareHeld, a list of
 * HeldCurrentTransaction and one HeldBalanceSummary. Unlike the borrower queries, this one uses no
 * fragments, and every amount arrives as a nullable Double.
 */
package app.graphql

import app.graphql.adapter.DateRangeInputAdapter2
import app.graphql.adapter.LbaWareHeldAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * payCalendarId is an Apollo Optional, which separates a variable left out (Optional.Absent) from
 * one sent as explicit null (Optional.Present(null)). The document declares the variable as a
 * nullable Int, so both forms are allowed.
 */
class MimeroHeldQuery(
  val startDate: String,
  val endDate: String,
  val payCalendarId: Optional<Int?>,
) : Query<MimeroHeldQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // endDate fills $endDate, which the document passes to the server argument stopDate, so the
    // Kotlin name and the server argument name differ.
    DateRangeInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LbaWareHeldAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "1f00efa9c31fef426011119094055a08e2db0b4cb72e77589c61bc0b3e3b90a9"

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MimeroHeldQuery) return false

    if (this.startDate != other.startDate) return false
    if (this.endDate != other.endDate) return false
    // This compares the Optional wrappers, so a query whose payCalendarId is Absent is not equal
    // to one holding Present(null), even though neither carries a calendar id.
    if (this.payCalendarId != other.payCalendarId) return false

    return true
  }

  override fun hashCode(): Int {
    // The fields fold in order: startDate, then endDate, then payCalendarId. Swapping the dates
    // changes the hash; with date hashes a and b, the first two steps give 31*a+b rather than
    // 31*b+a.
    var result = startDate.hashCode()
    result = 31 * result + endDate.hashCode()
    result = 31 * result + payCalendarId.hashCode()
    return result
  }

  override fun toString(): String {
    val mutableList = mutableListOf<String>()
    mutableList.add("startDate=$startDate")
    mutableList.add("endDate=$endDate")
    mutableList.add("payCalendarId=$payCalendarId")
    return "MimeroHeldQuery(${mutableList.joinToString(", ")})"
  }

  /**
   * lbaWareHeld is nullable, so callers must handle a Data with no held block at all.
   */
  data class Data(
    val lbaWareHeld: LbaWareHeld?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.lbaWareHeld != other.lbaWareHeld) return false

      return true
    }

    override fun hashCode(): Int {
      var result = lbaWareHeld.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("lbaWareHeld=$lbaWareHeld")
      return "Data(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * heldCurrentTransactions is a nullable list of non-null items. A null list means the field came
   * back null, while an empty list means it came back with no transactions.
   */
  data class LbaWareHeld(
    val heldCurrentTransactions: List<HeldCurrentTransaction>?,
    val heldBalanceSummary: HeldBalanceSummary?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LbaWareHeld) return false

      if (this.heldCurrentTransactions != other.heldCurrentTransactions) return false
      if (this.heldBalanceSummary != other.heldBalanceSummary) return false

      return true
    }

    override fun hashCode(): Int {
      // List equality and hashing depend on order, so the same transactions returned in a
      // different order make two LbaWareHeld values unequal.
      var result = heldCurrentTransactions.hashCode()
      result = 31 * result + heldBalanceSummary.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("heldCurrentTransactions=$heldCurrentTransactions")
      mutableList.add("heldBalanceSummary=$heldBalanceSummary")
      return "LbaWareHeld(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * Both the adjustment type and the amount may be null on each transaction, so totals computed
   * from tranAmt must skip or default the null values.
   */
  data class HeldCurrentTransaction(
    val adjType: String?,
    val tranAmt: Double?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HeldCurrentTransaction) return false

      if (this.adjType != other.adjType) return false
      if (this.tranAmt != other.tranAmt) return false

      return true
    }

    override fun hashCode(): Int {
      var result = adjType.hashCode()
      result = 31 * result + tranAmt.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("adjType=$adjType")
      mutableList.add("tranAmt=$tranAmt")
      return "HeldCurrentTransaction(${mutableList.joinToString(", ")})"
    }
  }

  /**
   * Both balances are nullable. A summary with only totalBalance set hashes to
   * totalBalance.hashCode() * 31, because the null previousBalance adds 0.
   */
  data class HeldBalanceSummary(
    val totalBalance: Double?,
    val previousBalance: Double?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HeldBalanceSummary) return false

      if (this.totalBalance != other.totalBalance) return false
      if (this.previousBalance != other.previousBalance) return false

      return true
    }

    override fun hashCode(): Int {
      var result = totalBalance.hashCode()
      result = 31 * result + previousBalance.hashCode()
      return result
    }

    override fun toString(): String {
      val mutableList = mutableListOf<String>()
      mutableList.add("totalBalance=$totalBalance")
      mutableList.add("previousBalance=$previousBalance")
      return "HeldBalanceSummary(${mutableList.joinToString(", ")})"
    }
  }

  companion object {
    /**
     * The document is a single query with no fragment definitions. The argument list maps $endDate
     * to stopDate, and ${'$'} yields each literal $.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query MimeroHeld(${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}payCalendarId: Int) { lbaWareHeld(startDate: ${'$'}startDate, stopDate: ${'$'}endDate, payCalendarId: ${'$'}payCalendarId) { heldCurrentTransactions { adjType tranAmt } heldBalanceSummary { totalBalance previousBalance } } }"

    /**
     * Must equal the operation name MimeroHeld inside OPERATION_DOCUMENT, and name() returns it.
     */
    const val OPERATION_NAME: String = "MimeroHeld"
  }
  typealias MimeroHeldData = Data
}
