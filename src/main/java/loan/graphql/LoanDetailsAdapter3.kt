/*
 * Maps AusFinding to and from JSON. fromJson gathers nineteen keys from an already opened object
 * into nullable locals, in any order, then builds AusFinding, requiring guid, status and
 * submissionAt. Amounts and ratios are plain nullable doubles. riskAssessment, loanType and status
 * go through adapters from app.adapter, and submissionAt goes through the date adapter registered
 * in customScalarAdapters. recommendations and documents delegate each element to
 * SliderItemAdapter and LoanDocFolderAdapter. toJson writes the same keys in the same order with
 * the same adapter chains.
 */
package loan.graphql


import loan.graphql.AusFinding.Recommendation as SlideContent
import loan.graphql.AusFinding.Document as LoanDocFolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDetailsAdapter3 : Adapter<AusFinding> {
  /**
   * Indices here drive the when in fromJson: "status" is index 15, "submissionAt" is 16 and
   * "documents" is 18. Any change to this list must shift the matching branches.
   */
  private val FIELD_NAMES = listOf(
    "guid",
      "riskAssessment",
      "loanType",
      "purchasePrice",
      "loanAmount",
      "loanToValueRatio",
      "combinedLoanToValueRatio",
      "highTotalLoanToValueRatio",
      "paymentInterestTaxInsurance",
      "liabilities",
      "frontendDebtToIncomeRatio",
      "backendDebtToIncomeRatio",
      "assetsRequired",
      "assetsVerified",
      "propertyWaiver",
      "status",
      "submissionAt",
      "recommendations",
      "documents"
  )

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): AusFinding {
    var _guid: kotlin.String? = null
    // These locals are typed for the custom scalars, and the adapters on their when branches
    // produce these types. The adapter used for a key and the local's type must therefore change
    // together.
    var _riskAssessment: app.hermes.RiskAssessmentResult? = null
    var _loanType: app.hermes.LoanProgramType? = null
    // Amounts and ratios are kept as doubles exactly as read; no range, unit or rounding check is
    // applied here.
    var _purchasePrice: kotlin.Double? = null
    var _loanAmount: kotlin.Double? = null
    var _loanToValueRatio: kotlin.Double? = null
    var _combinedLoanToValueRatio: kotlin.Double? = null
    var _highTotalLoanToValueRatio: kotlin.Double? = null
    var _paymentInterestTaxInsurance: kotlin.Double? = null
    var _liabilities: kotlin.Double? = null
    var _frontendDebtToIncomeRatio: kotlin.Double? = null
    var _backendDebtToIncomeRatio: kotlin.Double? = null
    var _assetsRequired: kotlin.Double? = null
    var _assetsVerified: kotlin.Double? = null
    var _propertyWaiver: kotlin.Boolean? = null
    var _status: app.hermes.AusRequestStatus? = null
    var _submissionAt: java.util.Date? = null
    var _recommendations: kotlin.collections.List<SlideContent>? = null
    var _documents: kotlin.collections.List<LoanDocFolder>? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() returns null for a JSON null without calling TokenScalarAdapter; otherwise
        // that adapter produces the RiskAssessmentResult.
        1 -> _riskAssessment = app.adapter.TokenScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> _loanType = app.adapter.UrlScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
        3 -> _purchasePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> _loanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _combinedLoanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> _highTotalLoanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> _paymentInterestTaxInsurance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _liabilities = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        10 -> _frontendDebtToIncomeRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        11 -> _backendDebtToIncomeRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        12 -> _assetsRequired = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        13 -> _assetsVerified = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        14 -> _propertyWaiver = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the two scalar branches above, status has no nullable() wrapper, so
        // KeyScalarAdapter receives whatever value is present. An absent key is caught only by the
        // !! at construction.
        15 -> _status = app.adapter.KeyScalarAdapter.fromJson(reader, customScalarAdapters)
        // This is a required date: there is no nullable() wrapper, and the adapter registered for
        // dateTimeType decides how the value becomes a java.util.Date.
        16 -> _submissionAt = customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        // Only the list is nullable, not its entries. "recommendations": null gives null, while
        // each entry of a present list is read as a buffered object by SliderItemAdapter.
        17 -> _recommendations = SliderItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        18 -> _documents = LoanDocFolderAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If guid, status or submissionAt never appeared, the matching !! throws a
    // NullPointerException after the whole object has been consumed, so no partly filled
    // AusFinding is returned.
    return AusFinding(
      guid = _guid!!,
      riskAssessment = _riskAssessment,
      loanType = _loanType,
      purchasePrice = _purchasePrice,
      loanAmount = _loanAmount,
      loanToValueRatio = _loanToValueRatio,
      combinedLoanToValueRatio = _combinedLoanToValueRatio,
      highTotalLoanToValueRatio = _highTotalLoanToValueRatio,
      paymentInterestTaxInsurance = _paymentInterestTaxInsurance,
      liabilities = _liabilities,
      frontendDebtToIncomeRatio = _frontendDebtToIncomeRatio,
      backendDebtToIncomeRatio = _backendDebtToIncomeRatio,
      assetsRequired = _assetsRequired,
      assetsVerified = _assetsVerified,
      propertyWaiver = _propertyWaiver,
      status = _status!!,
      submissionAt = _submissionAt!!,
      recommendations = _recommendations,
      documents = _documents
    )
  }

  /**
   * Writes into an object the caller opened. Null optional values are emitted as JSON null, so all
   * nineteen keys appear in every output.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AusFinding
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("riskAssessment")
    app.adapter.TokenScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.riskAssessment)
    writer.name("loanType")
    app.adapter.UrlScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.loanType)
    writer.name("purchasePrice")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.purchasePrice)
    writer.name("loanAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("loanToValueRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanToValueRatio)
    writer.name("combinedLoanToValueRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combinedLoanToValueRatio)
    writer.name("highTotalLoanToValueRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.highTotalLoanToValueRatio)
    writer.name("paymentInterestTaxInsurance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.paymentInterestTaxInsurance)
    writer.name("liabilities")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.liabilities)
    writer.name("frontendDebtToIncomeRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.frontendDebtToIncomeRatio)
    writer.name("backendDebtToIncomeRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.backendDebtToIncomeRatio)
    writer.name("assetsRequired")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsRequired)
    writer.name("assetsVerified")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsVerified)
    writer.name("propertyWaiver")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.propertyWaiver)
    writer.name("status")
    app.adapter.KeyScalarAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("submissionAt")
    // Uses the same registered date adapter as fromJson, without nullable(), matching the required
    // submissionAt property.
    customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.submissionAt)
    writer.name("recommendations")
    SliderItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.recommendations)
    writer.name("documents")
    LoanDocFolderAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.documents)
  }
}
