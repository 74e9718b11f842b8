/*
 * Describes one GraphQL query that fetches a single AUS finding record by its GUID. An Apollo
 * client takes the query text from document() and writes the one variable through
 * AusFindingGuidInputAdapter. It then reads the reply through AusFindingRecordAdapter into Data,
 * whose record wraps the AusFinding fragment. Equality and hash depend only on ausFindingGuid.
 */
package app.graphql

import app.graphql.adapter.AusFindingGuidInputAdapter
import app.graphql.adapter.AusFindingRecordAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.AusFinding

class AusFindingQuery(
  val ausFindingGuid: String
) : Query<AusFindingQuery.Data> {
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    AusFindingGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AusFindingRecordAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Two queries with the same GUID compare equal, which matches hashCode, so they behave as equal
   * keys.
   */
  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is AusFindingQuery -> false
    ausFindingGuid != other.ausFindingGuid -> false
    else -> true
  }

  override fun hashCode(): Int = ausFindingGuid.hashCode()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun toString(): String =
      "AusFindingQuery(ausFindingGuid=$ausFindingGuid)"

  /**
   * Callers must handle a null ausFindingRecord; only the fields inside a present record are
   * non-null.
   */
  data class Data(
    val ausFindingRecord: AusFindingRecord?
  ) : Query.Data

  data class AusFindingRecord(
    val __typename: String,
    val ausFinding: AusFinding
  )

  companion object {
    const val OPERATION_ID: String =
        "e3dc2aeb970b56ead293ca3f9a7783d87f986e230b5488ed8f99e672920b1b13"

    const val OPERATION_NAME: String = "ausFinding"

    /**
     * This is a getter, so the string is rebuilt on each access. ${'$'} puts a literal dollar sign
     * into the text without Kotlin templating. The AusRecommendation and AusDocument fragments are
     * appended because AusFinding spreads them, and GraphQL needs every fragment a document uses
     * to be defined in that same document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ausFinding(${'$'}ausFindingGuid: ID!) { ausFindingRecord(ausFindingGuid: ${'$'}ausFindingGuid) { __typename ...AusFinding } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
  }
}
