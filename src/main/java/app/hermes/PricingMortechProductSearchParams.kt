package app.hermes

import com.apollographql.apollo3.api.Optional

/**
 * PricingMortech product search params.
 */

data class PricingMortechProductSearchParams(
  val productCode: Optional<List<String>?> = Optional.Absent,
  val appraisedValue: Optional<Double?> = Optional.Absent,
  val loanPurpose: Optional<LoanPurpose?> = Optional.Absent,
  val cashOutReason: Optional<CashOutReason?> = Optional.Absent,
  val propertyType: Optional<PricingMortechPropertyType?> = Optional.Absent,
  val propertyState: Optional<StateCode?> = Optional.Absent,
  val propertyZip: Optional<Any?> = Optional.Absent,
  val propertyCounty: Optional<String?> = Optional.Absent,
  val loanAmount: Double, // required
  val downPayment: Optional<Double?> = Optional.Absent,
  val ltv: Optional<Double?> = Optional.Absent,
  val cltv: Optional<Double?> = Optional.Absent,
  val coverageType: Optional<CoverageType?> = Optional.Absent,
  val pmi: Optional<Double?> = Optional.Absent,
  val firstTimeHomeBuyer: Optional<Boolean?> = Optional.Absent,
  val investors: Optional<List<String>?> = Optional.Absent,
  val originalInvestor: Optional<String?> = Optional.Absent,
  val fico: Optional<Any?> = Optional.Absent,
  val ntc: Optional<Boolean?> = Optional.Absent,
  val occupancy: Optional<OccupancyType?> = Optional.Absent,
  val targetPrice: Optional<Int?> = Optional.Absent,
  val minRate: Optional<Double?> = Optional.Absent,
  val maxRate: Optional<Double?> = Optional.Absent,
  val view: Optional<Int?> = Optional.Absent,
  val dtiPercent: Optional<Double?> = Optional.Absent,
  val lockInDays: Optional<Int?> = Optional.Absent,
  val deliveryType: Optional<DeliveryType?> = Optional.Absent,
  val waiveEscrow: Optional<Boolean?> = Optional.Absent,
  val roundPrice: Optional<Boolean?> = Optional.Absent,
  val currentMortgageBalance: Optional<Double?> = Optional.Absent,
  val taxes: Optional<Double?> = Optional.Absent,
  val insurance: Optional<Double?> = Optional.Absent,
  val units: Optional<Int?> = Optional.Absent,
  val pmiCompany: Optional<PricingMortechPMICompany?> = Optional.Absent,
  val noMi: Optional<Int?> = Optional.Absent,
  val financeMi: Optional<Boolean?> = Optional.Absent,
  val filterId: Optional<String?> = Optional.Absent,
  val noClosingCost: Optional<Boolean?> = Optional.Absent,
  val rebateAmount: Optional<Double?> = Optional.Absent,
  val lienPosition: Optional<Int?> = Optional.Absent,
  val vaType: Optional<PricingMortechVaType?> = Optional.Absent,
  val subsequentUse: Optional<Boolean?> = Optional.Absent,
  val program: Optional<LoanProgram?> = Optional.Absent,
  val includeCompliance: Optional<Boolean?> = Optional.Absent,
  val lenderPaidYsp: Optional<Boolean?> = Optional.Absent,
  val ignoreProductMapping: Optional<Boolean?> = Optional.Absent,
  val productIdList: Optional<List<String>?> = Optional.Absent
)
