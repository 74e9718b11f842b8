/*
 * Describes the ausState GraphQL query to Apollo's runtime. The instance holds the three variables
 * and hands them to ProviderInputAdapter when the request is built. The reply is read through
 * LatestFindingAdapter into AusStateData, which holds an optional AusStateLatestFinding carrying
 * the AusFinding fragment and a list of AusStateGetListQuery entries that hold only a guid. Each
 * class compares and hashes by its fields, so queries with equal variables, or replies with equal
 * fields, are equal. The document text, name and id come from the companion.
 */
package app.graphql

import app.graphql.adapter.LatestFindingAdapter
import app.graphql.adapter.ProviderInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.AusFinding
import app.hermes.AusProvider

/**
 * loanAppGuid and loanGuid default to Optional.Absent, which fits the nullable ID variables in
 * DOCUMENT; provider has no default and maps to the required ProviderEnum! variable.
 */
class AusStateQuery(
  val loanAppGuid: Optional<String> = Optional.Absent,
  val loanGuid: Optional<String> = Optional.Absent,
  val provider: AusProvider
) : Query<AusStateQuery.AusStateData> {
  /**
   * Delegates writing the variables to ProviderInputAdapter, handing it this whole query object
   * rather than separate values.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ProviderInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps LatestFindingAdapter so the data is read between the begin and end of one JSON
   * object.
   */
  override fun adapter(): Adapter<AusStateData> = LatestFindingAdapter.obj()

  override fun document(): String = DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The root type name passed here is "Query", matching the operation keyword in DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, so a subclass instance never equals this one; null
    // also fails here.
    if (other === null || other::class != this::class) return false
    other as AusStateQuery
    if (this.loanAppGuid != other.loanAppGuid) { return false }
    if (this.loanGuid != other.loanGuid) { return false }
    if (this.provider != other.provider) { return false }
    return true
  }

  /**
   * Folds the three field hashes with multiplier 31 in the same order equals checks them; with
   * hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026, and larger values wrap around on Int
   * overflow.
   */
  override fun hashCode(): Int = ((loanAppGuid.hashCode() * 31 + loanGuid.hashCode()) * 31 +
      provider.hashCode())

  override fun toString(): String =
      "AusStateQuery(loanAppGuid=$loanAppGuid, loanGuid=$loanGuid, provider=$provider)"

  class AusStateData(
    val latestFinding: AusStateLatestFinding?,
    val getListQuery: List<AusStateGetListQuery>
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as AusStateData
      if (this.latestFinding != other.latestFinding) { return false }
      if (this.getListQuery != other.getListQuery) { return false }
      return true
    }

    /**
     * A null latestFinding hashes to 0 through Kotlin's nullable hashCode, so the result is then
     * just getListQuery.hashCode().
     */
    override fun hashCode(): Int = latestFinding.hashCode() * 31 + getListQuery.hashCode()

    override fun toString(): String =
        "Data(latestFinding=$latestFinding, getListQuery=$getListQuery)"
  }

  /**
   * __typename is selected beside the AusFinding spread in DOCUMENT and takes part in equality
   * together with the fragment data.
   */
  class AusStateLatestFinding(
    val __typename: String,
    val ausFinding: AusFinding
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as AusStateLatestFinding
      if (this.__typename != other.__typename) { return false }
      if (this.ausFinding != other.ausFinding) { return false }
      return true
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + ausFinding.hashCode()

    override fun toString(): String =
        "LatestFinding(__typename=$__typename, ausFinding=$ausFinding)"
  }

  class AusStateGetListQuery(
    val guid: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as AusStateGetListQuery
      if (this.guid != other.guid) { return false }
      return true
    }

    override fun hashCode(): Int = guid.hashCode()

    override fun toString(): String = "GetListQuery(guid=$guid)"
  }

  /**
   * DOCUMENT is built in a getter, and the \$ escapes keep GraphQL's variable sigils from being
   * read as Kotlin string templates. Both root fields take the same three variables. The
   * AusFinding fragment spreads AusRecommendation and AusDocument, so all three fragment
   * definitions have to stay in the string. OPERATION_NAME equals the name after the query
   * keyword, ausState.
   */
  companion object AusStateCompanion {
    /**
     * The document string for this operation
     */
    val DOCUMENT: String
      get() = "query ausState(\$loanAppGuid: ID, \$loanGuid: ID, \$provider: ProviderEnum!) { " +
          "latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { __typename ...AusFinding } " +
          "getListQuery(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { guid } }  " +
          "fragment AusRecommendation on AusRecommendation { message }  " +
          "fragment AusDocument on AusDocument { fileUrl guid name }  " +
          "fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount " +
          "loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance " +
          "liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified " +
          "propertyWaiver status submissionAt recommendations { __typename ...AusRecommendation } " +
          "documents { __typename ...AusDocument } }"

    /**
     * The operation id for this operation
     */
    const val OPERATION_ID: String = "e65aa383f84547b6852e5a2c86468d3f85cfb5d78bec8112f766449c338d29b2"

    /**
     * The operation name for this operation
     */
    const val OPERATION_NAME: String = "ausState"
  }
}
