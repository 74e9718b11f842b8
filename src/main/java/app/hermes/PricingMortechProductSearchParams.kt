package app.hermes

import i6.g0_2

/**
 * PricingMortech product search params.
 */

data class PricingMortechProductSearchParams(
  val productCode: g0_2<List<String>> = g0_2.a_2.b,
  val appraisedValue: g0_2<Double> = g0_2.a_2.b,
  val loanPurpose: g0_2<LoanPurpose> = g0_2.a_2.b,
  val cashOutReason: g0_2<CashOutReason> = g0_2.a_2.b,
  val propertyType: g0_2<PricingMortechPropertyType> = g0_2.a_2.b,
  val propertyState: g0_2<PropertyState> = g0_2.a_2.b,
  val propertyZip: g0_2<Any> = g0_2.a_2.b,
  val propertyCounty: g0_2<String> = g0_2.a_2.b,
  val loanAmount: Double, // required
  val downPayment: g0_2<Double> = g0_2.a_2.b,
  val ltv: g0_2<Double> = g0_2.a_2.b,
  val cltv: g0_2<Double> = g0_2.a_2.b,
  val coverageType: g0_2<CoverageType> = g0_2.a_2.b,
  val pmi: g0_2<Double> = g0_2.a_2.b,
  val firstTimeHomeBuyer: g0_2<Boolean> = g0_2.a_2.b,
  val investors: g0_2<List<String>> = g0_2.a_2.b,
  val originalInvestor: g0_2<String> = g0_2.a_2.b,
  val fico: g0_2<Any> = g0_2.a_2.b,
  val ntc: g0_2<Boolean> = g0_2.a_2.b,
  val occupancy: g0_2<OccupancyType> = g0_2.a_2.b,
  val targetPrice: g0_2<Int> = g0_2.a_2.b,
  val minRate: g0_2<Double> = g0_2.a_2.b,
  val maxRate: g0_2<Double> = g0_2.a_2.b,
  val view: g0_2<Int> = g0_2.a_2.b,
  val dtiPercent: g0_2<Double> = g0_2.a_2.b,
  val lockInDays: g0_2<Int> = g0_2.a_2.b,
  val deliveryType: g0_2<DeliveryType> = g0_2.a_2.b,
  val waiveEscrow: g0_2<Boolean> = g0_2.a_2.b,
  val roundPrice: g0_2<Boolean> = g0_2.a_2.b,
  val currentMortgageBalance: g0_2<Double> = g0_2.a_2.b,
  val taxes: g0_2<Double> = g0_2.a_2.b,
  val insurance: g0_2<Double> = g0_2.a_2.b,
  val units: g0_2<Int> = g0_2.a_2.b,
  val pmiCompany: g0_2<PricingMortechPmiCompany> = g0_2.a_2.b,
  val noMi: g0_2<Int> = g0_2.a_2.b,
  val financeMi: g0_2<Boolean> = g0_2.a_2.b,
  val filterId: g0_2<String> = g0_2.a_2.b,
  val noClosingCost: g0_2<Boolean> = g0_2.a_2.b,
  val rebateAmount: g0_2<Double> = g0_2.a_2.b,
  val lienPosition: g0_2<Int> = g0_2.a_2.b,
  val vaType: g0_2<PricingMortechVaType> = g0_2.a_2.b,
  val subsequentUse: g0_2<Boolean> = g0_2.a_2.b,
  val program: g0_2<LoanProgram> = g0_2.a_2.b,
  val includeCompliance: g0_2<Boolean> = g0_2.a_2.b,
  val lenderPaidYsp: g0_2<Boolean> = g0_2.a_2.b,
  val ignoreProductMapping: g0_2<Boolean> = g0_2.a_2.b,
  val productIdList: g0_2<List<String>> = g0_2.a_2.b
)
