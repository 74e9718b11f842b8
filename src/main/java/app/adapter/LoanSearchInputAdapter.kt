package app.adapter

import app.hermes.PricingSupremeProductSearchParams
import i6.b_2
import i6.d_2
import i6.g0_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Write-only adapter for the loan search input object. Reading is rejected, so this object can
 * appear only in request variables and never in parsed responses.
 */
public object LoanSearchInputAdapter : b_2<PricingSupremeProductSearchParams> {
  /**
   * Always throws. An input type has no response shape to decode, so wiring this adapter to a
   * response field fails on the first read instead of producing a partial object.
   */
  public override fun a(reader: f_2, customScalarAdapters: p_2): PricingSupremeProductSearchParams {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes one key/value pair per field, in the fixed order below. Each writer.o1 call names the
   * key and must come directly before its value write. Swapping or dropping either one pairs the
   * next value with the wrong key. The key strings are the wire names and do not follow renames of
   * the Kotlin properties.
   */
  public override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: PricingSupremeProductSearchParams,
  ) {
    // loanAmount is the only field written without a presence check. It is therefore always sent
    // and is always the first key in the object.
    writer.o1("loanAmount")
    d_2.c.b(writer, customScalarAdapters, value.loanAmount)
    // Every other field is written only when its holder is a g0_2.c_2. Any other holder leaves out
    // both the key and its value, which differs from sending the key with a null value. Each field
    // below repeats this pattern, so adding a field needs both the check and the key.
    if (value.totalLoanAmount is g0_2.c_2) {
      writer.o1("totalLoanAmount")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.totalLoanAmount)
    }
    if (value.purchasePrice is g0_2.c_2) {
      writer.o1("purchasePrice")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.purchasePrice)
    }
    if (value.productCode is g0_2.c_2) {
      writer.o1("productCode")
      // This value adapter nests an extra d_2.a layer, as do armFixedTermMonths,
      // amortizationTerms, amortizationTypes and docTypes. Copying the adapter chain from a
      // neighbouring single-value field would change how these values are written.
      d_2.e(d_2.b(d_2.a(d_2.a))).b(writer,
          customScalarAdapters,
          value.productCode)
    }
    if (value.propertyValue is g0_2.c_2) {
      writer.o1("propertyValue")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.propertyValue)
    }
    if (value.loanPurpose is g0_2.c_2) {
      writer.o1("loanPurpose")
      d_2.e(d_2.b(SortOrderAdapter)).b(writer, customScalarAdapters,
          value.loanPurpose)
    }
    if (value.propertyType is g0_2.c_2) {
      writer.o1("propertyType")
      d_2.e(d_2.b(ScalarEnumAdapter)).b(writer, customScalarAdapters,
          value.propertyType)
    }
    if (value.stateShortCode is g0_2.c_2) {
      writer.o1("stateShortCode")
      d_2.e(d_2.b(CurrencyScalarAdapter)).b(writer,
          customScalarAdapters, value.stateShortCode)
    }
    if (value.zipCode is g0_2.c_2) {
      writer.o1("zipCode")
      d_2.e(d_2.m).b(writer, customScalarAdapters, value.zipCode)
    }
    if (value.countyName is g0_2.c_2) {
      writer.o1("countyName")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.countyName)
    }
    if (value.ltv is g0_2.c_2) {
      writer.o1("ltv")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.ltv)
    }
    if (value.cltv is g0_2.c_2) {
      writer.o1("cltv")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.cltv)
    }
    if (value.pmi is g0_2.c_2) {
      writer.o1("pmi")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.pmi)
    }
    if (value.firstTimeHomeBuyer is g0_2.c_2) {
      writer.o1("firstTimeHomeBuyer")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.firstTimeHomeBuyer)
    }
    if (value.borrowerFico is g0_2.c_2) {
      writer.o1("borrowerFico")
      d_2.e(d_2.m).b(writer, customScalarAdapters,
          value.borrowerFico)
    }
    if (value.nonTraditionalCredit is g0_2.c_2) {
      writer.o1("nonTraditionalCredit")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.nonTraditionalCredit)
    }
    if (value.nonOccupantHomebuyer is g0_2.c_2) {
      writer.o1("nonOccupantHomebuyer")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.nonOccupantHomebuyer)
    }
    if (value.desiredPrice is g0_2.c_2) {
      writer.o1("desiredPrice")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.desiredPrice)
    }
    if (value.minRate is g0_2.c_2) {
      writer.o1("minRate")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.minRate)
    }
    if (value.maxRate is g0_2.c_2) {
      writer.o1("maxRate")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.maxRate)
    }
    if (value.debtToIncome is g0_2.c_2) {
      writer.o1("debtToIncome")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.debtToIncome)
    }
    if (value.waiveEscrow is g0_2.c_2) {
      writer.o1("waiveEscrow")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.waiveEscrow)
    }
    if (value.currentMortgageBalance is g0_2.c_2) {
      writer.o1("currentMortgageBalance")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.currentMortgageBalance)
    }
    if (value.financeMi is g0_2.c_2) {
      writer.o1("financeMi")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.financeMi)
    }
    if (value.subordinateFinancing is g0_2.c_2) {
      writer.o1("subordinateFinancing")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.subordinateFinancing)
    }
    if (value.desiredLockPeriod is g0_2.c_2) {
      writer.o1("desiredLockPeriod")
      d_2.e(d_2.b(CodeScalarAdapter)).b(writer, customScalarAdapters,
          value.desiredLockPeriod)
    }
    if (value.desiredRateInPoints is g0_2.c_2) {
      writer.o1("desiredRateInPoints")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.desiredRateInPoints)
    }
    if (value.productEligibilityFilter is g0_2.c_2) {
      writer.o1("productEligibilityFilter")
      d_2.e(d_2.b(ProductEligibilityFilterAdapter)).b(writer, customScalarAdapters,
          value.productEligibilityFilter)
    }
    if (value.includeAdjustments is g0_2.c_2) {
      writer.o1("includeAdjustments")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.includeAdjustments)
    }
    if (value.includeProductDetails is g0_2.c_2) {
      writer.o1("includeProductDetails")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.includeProductDetails)
    }
    if (value.includeIneligibilityReason is g0_2.c_2) {
      writer.o1("includeIneligibilityReason")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.includeIneligibilityReason)
    }
    if (value.includeFees is g0_2.c_2) {
      writer.o1("includeFees")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.includeFees)
    }
    if (value.reserves is g0_2.c_2) {
      writer.o1("reserves")
      d_2.e(d_2.k).b(writer, customScalarAdapters, value.reserves)
    }
    if (value.residenceStatus is g0_2.c_2) {
      writer.o1("residenceStatus")
      d_2.e(d_2.b(PhoneScalarAdapter)).b(writer, customScalarAdapters,
          value.residenceStatus)
    }
    if (value.selfEmployed is g0_2.c_2) {
      writer.o1("selfEmployed")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.selfEmployed)
    }
    if (value.armFixedTermMonths is g0_2.c_2) {
      writer.o1("armFixedTermMonths")
      d_2.e(d_2.b(d_2.a(d_2.b))).b(writer,
          customScalarAdapters, value.armFixedTermMonths)
    }
    if (value.amortizationTerms is g0_2.c_2) {
      writer.o1("amortizationTerms")
      d_2.e(d_2.b(d_2.a(AmortizationTermInMonthsAdapter))).b(writer,
          customScalarAdapters, value.amortizationTerms)
    }
    if (value.amortizationTypes is g0_2.c_2) {
      writer.o1("amortizationTypes")
      d_2.e(d_2.b(d_2.a(DateScalarAdapter))).b(writer,
          customScalarAdapters, value.amortizationTypes)
    }
    if (value.ausSystem is g0_2.c_2) {
      writer.o1("ausSystem")
      d_2.e(d_2.b(SlugScalarAdapter)).b(writer, customScalarAdapters,
          value.ausSystem)
    }
    if (value.hcltv is g0_2.c_2) {
      writer.o1("hcltv")
      d_2.e(d_2.j).b(writer, customScalarAdapters, value.hcltv)
    }
    if (value.docTypes is g0_2.c_2) {
      writer.o1("docTypes")
      d_2.e(d_2.b(d_2.a(DocTypeAdapter))).b(writer,
          customScalarAdapters, value.docTypes)
    }
    if (value.isInterestOnly is g0_2.c_2) {
      writer.o1("isInterestOnly")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.isInterestOnly)
    }
    if (value.isTempBuydown is g0_2.c_2) {
      writer.o1("isTempBuydown")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.isTempBuydown)
    }
    if (value.loanType is g0_2.c_2) {
      writer.o1("loanType")
      d_2.e(d_2.b(UuidScalarAdapter)).b(writer, customScalarAdapters,
          value.loanType)
    }
    if (value.lpmiFactor is g0_2.c_2) {
      writer.o1("lpmiFactor")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.lpmiFactor)
    }
    if (value.mortgageInsuranceType is g0_2.c_2) {
      writer.o1("mortgageInsuranceType")
      d_2.e(d_2.b(LabelScalarAdapter)).b(writer, customScalarAdapters,
          value.mortgageInsuranceType)
    }
    if (value.prepaymentPenalty is g0_2.c_2) {
      writer.o1("prepaymentPenalty")
      d_2.e(d_2.b(PrepaymentPenaltyAdapter)).b(writer,
          customScalarAdapters, value.prepaymentPenalty)
    }
    if (value.helocDrawnTotal is g0_2.c_2) {
      writer.o1("helocDrawnTotal")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.helocDrawnTotal)
    }
    if (value.helocCreditLimit is g0_2.c_2) {
      writer.o1("helocCreditLimit")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.helocCreditLimit)
    }
    if (value.totalOtherLiens is g0_2.c_2) {
      writer.o1("totalOtherLiens")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.totalOtherLiens)
    }
    if (value.landInitialAcquisition is g0_2.c_2) {
      writer.o1("landInitialAcquisition")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.landInitialAcquisition)
    }
    if (value.landConstructionRefinance is g0_2.c_2) {
      writer.o1("landConstructionRefinance")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.landConstructionRefinance)
    }
    if (value.landAsCompletedAppraisedValue is g0_2.c_2) {
      writer.o1("landAsCompletedAppraisedValue")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.landAsCompletedAppraisedValue)
    }
    if (value.landAsCompletedPurchasePrice is g0_2.c_2) {
      writer.o1("landAsCompletedPurchasePrice")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.landAsCompletedPurchasePrice)
    }
    if (value.landCost is g0_2.c_2) {
      writer.o1("landCost")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.landCost)
    }
    if (value.maximumMortgageAmount is g0_2.c_2) {
      writer.o1("maximumMortgageAmount")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.maximumMortgageAmount)
    }
    if (value.finalBaseMortgageAmount is g0_2.c_2) {
      writer.o1("finalBaseMortgageAmount")
      d_2.e(d_2.j).b(writer, customScalarAdapters,
          value.finalBaseMortgageAmount)
    }
    if (value.city is g0_2.c_2) {
      writer.o1("city")
      d_2.e(d_2.i).b(writer, customScalarAdapters,
          value.city)
    }
    if (value.isLogHome is g0_2.c_2) {
      writer.o1("isLogHome")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.isLogHome)
    }
    if (value.numberOfUnits is g0_2.c_2) {
      writer.o1("numberOfUnits")
      d_2.e(d_2.b(PathScalarAdapter)).b(writer, customScalarAdapters,
          value.numberOfUnits)
    }
    if (value.numberOfStories is g0_2.c_2) {
      writer.o1("numberOfStories")
      d_2.e(d_2.b(RefScalarAdapter)).b(writer, customScalarAdapters,
          value.numberOfStories)
    }
    if (value.occupancyPurpose is g0_2.c_2) {
      writer.o1("occupancyPurpose")
      d_2.e(d_2.b(OccupancyPurposeAdapter)).b(writer, customScalarAdapters,
          value.occupancyPurpose)
    }
    // isWarrantable is the last key. Fields appended after it leave the position of every earlier
    // key unchanged.
    if (value.isWarrantable is g0_2.c_2) {
      writer.o1("isWarrantable")
      d_2.e(d_2.l).b(writer, customScalarAdapters,
          value.isWarrantable)
    }
  }
}
