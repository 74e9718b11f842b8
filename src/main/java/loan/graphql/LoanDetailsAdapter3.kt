package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * Adapter for AusFinding. Only guid, status and submissionAt are required. Every other field may
 * be absent or null and is then left null.
 */
object LoanDetailsAdapter3 : Adapter<AusFinding> {
  /**
   * Order matters here. The when in fromJson maps each selectName result to the key at that index,
   * so 0 is guid and 18 is documents.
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
    // Every field starts null so an absent key can be detected when the object is built. A
    // repeated key overwrites the earlier value.
    var _guid: kotlin.String? = null
    var _riskAssessment: app.hermes.RiskAssessmentResult? = null
    var _loanType: app.hermes.LoanProgramType? = null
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
      // A result outside 0..18 ends the loop, and the object is assembled from what was read.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _guid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // riskAssessment and loanType go through the app's scalar adapters wrapped in nullable, so
        // a JSON null gives null.
        1 -> _riskAssessment = Adapters.nullable(app.adapter.TokenScalarAdapter).fromJson(reader, customScalarAdapters)
        2 -> _loanType = Adapters.nullable(app.adapter.UrlScalarAdapter).fromJson(reader, customScalarAdapters)
        3 -> _purchasePrice = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> _loanAmount = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> _loanToValueRatio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _combinedLoanToValueRatio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> _highTotalLoanToValueRatio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> _paymentInterestTaxInsurance = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _liabilities = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        10 -> _frontendDebtToIncomeRatio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        11 -> _backendDebtToIncomeRatio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        12 -> _assetsRequired = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        13 -> _assetsVerified = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        14 -> _propertyWaiver = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // status is not wrapped in nullable, so the value always goes to KeyScalarAdapter and must
        // end non-null for the !! below.
        15 -> _status = app.adapter.KeyScalarAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters by the date-time scalar type, so
        // the accepted format is whatever was registered there. It is not wrapped in nullable, so
        // the timestamp is required.
        16 -> _submissionAt = customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType).fromJson(reader, customScalarAdapters)
        // The lists may be null, but their elements may not. Each element is read as an object by
        // the item adapter.
        17 -> _recommendations = Adapters.nullable(Adapters.list(Adapters.obj(SliderItemAdapter, true))).fromJson(reader, customScalarAdapters)
        18 -> _documents = Adapters.nullable(Adapters.list(Adapters.obj(LoanDocFolderAdapter, true))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid, status or submissionAt makes its !! throw here.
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
   * Every key is written whatever its value, in FIELD_NAMES order. The caller opens and closes the
   * enclosing object.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AusFinding
  ) {
    writer.name("guid")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("riskAssessment")
    Adapters.nullable(app.adapter.TokenScalarAdapter).toJson(writer, customScalarAdapters, value.riskAssessment)
    writer.name("loanType")
    Adapters.nullable(app.adapter.UrlScalarAdapter).toJson(writer, customScalarAdapters, value.loanType)
    writer.name("purchasePrice")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.purchasePrice)
    writer.name("loanAmount")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("loanToValueRatio")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanToValueRatio)
    writer.name("combinedLoanToValueRatio")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combinedLoanToValueRatio)
    writer.name("highTotalLoanToValueRatio")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.highTotalLoanToValueRatio)
    writer.name("paymentInterestTaxInsurance")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.paymentInterestTaxInsurance)
    writer.name("liabilities")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.liabilities)
    writer.name("frontendDebtToIncomeRatio")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.frontendDebtToIncomeRatio)
    writer.name("backendDebtToIncomeRatio")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.backendDebtToIncomeRatio)
    writer.name("assetsRequired")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsRequired)
    writer.name("assetsVerified")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsVerified)
    writer.name("propertyWaiver")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.propertyWaiver)
    writer.name("status")
    app.adapter.KeyScalarAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("submissionAt")
    // Uses the same registered Date adapter as fromJson, so the written form matches what fromJson
    // reads.
    customScalarAdapters.responseAdapterFor<java.util.Date>(app.hermes.Iso8601DateTimeTypes.dateTimeType).toJson(writer, customScalarAdapters, value.submissionAt)
    writer.name("recommendations")
    Adapters.nullable(Adapters.list(Adapters.obj(SliderItemAdapter, true))).toJson(writer, customScalarAdapters, value.recommendations)
    writer.name("documents")
    Adapters.nullable(Adapters.list(Adapters.obj(LoanDocFolderAdapter, true))).toJson(writer, customScalarAdapters, value.documents)
  }
}
