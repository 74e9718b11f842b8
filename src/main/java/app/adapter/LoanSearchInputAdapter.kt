/*
 * Serializes a PricingSupremeProductSearchParams into the fields of a JSON object for a GraphQL
 * input, handing each field to a scalar, enum or list adapter. Only the write direction exists,
 * because fromJson throws. toJson writes names and values but never calls beginObject or
 * endObject, so the caller must open the object on the writer before the call and close it after.
 * loanAmount is the one field sent on every call. The nullable() wrappers let a Present(null) go
 * out as an explicit JSON null.
 */
package app.adapter

import app.hermes.PricingSupremeProductSearchParams
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * The object keeps no state of its own, so the single instance can be shared by every call and
 * embedded in other adapter chains.
 */
public object LoanSearchInputAdapter : Adapter<PricingSupremeProductSearchParams> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingSupremeProductSearchParams {
    // Parsing this input type from a response has no path, so any read attempt ends here with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes one key/value pair per field, in the fixed order below. Each writer.name call names the
   * key and must come directly before its value write. Swapping or dropping either one pairs the
   * next value with the wrong key. The key strings are the wire names and do not follow renames of
   * the Kotlin properties.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PricingSupremeProductSearchParams,
  ) {
    writer.name("loanAmount")
    // The non-null DoubleAdapter is used with no Optional check, so loanAmount is written on every
    // call. A value of 250000.0 goes out as loanAmount: 250000.0.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    // Every other field is written only when its holder is an Optional.Present. Any other holder leaves out
    // both the key and its value, which differs from sending the key with a null value. Each field
    // below repeats this pattern, so adding a field needs both the check and the key.
    if (value.totalLoanAmount is Optional.Present) {
      writer.name("totalLoanAmount")
      // present() unwraps the Optional.Present, and the nullable handling inside
      // NullableDoubleAdapter turns a held null into JSON null. Present(null) writes
      // totalLoanAmount: null, and Present(400000.0) writes the number.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.totalLoanAmount)
    }
    if (value.purchasePrice is Optional.Present) {
      writer.name("purchasePrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.purchasePrice)
    }
    if (value.productCode is Optional.Present) {
      writer.name("productCode")
      // This value adapter nests an extra list() layer, as do armFixedTermMonths,
      // amortizationTerms, amortizationTypes and docTypes. Copying the adapter chain from a
      // neighbouring single-value field would change how these values are written.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters,
          value.productCode)
    }
    if (value.propertyValue is Optional.Present) {
      writer.name("propertyValue")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.propertyValue)
    }
    if (value.loanPurpose is Optional.Present) {
      writer.name("loanPurpose")
      // For named adapters the wrapping is nullable() then present(). Present(null) therefore
      // writes loanPurpose: null without ever calling SortOrderAdapter, and a non-null value is
      // handed to SortOrderAdapter to write.
      SortOrderAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.loanPurpose)
    }
    if (value.propertyType is Optional.Present) {
      writer.name("propertyType")
      ScalarEnumAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.propertyType)
    }
    if (value.stateShortCode is Optional.Present) {
      writer.name("stateShortCode")
      CurrencyScalarAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.stateShortCode)
    }
    if (value.zipCode is Optional.Present) {
      writer.name("zipCode")
      // NullableAnyAdapter writes the held object by its runtime type, so the JSON type of zipCode
      // follows whatever the property holds. A string stays a string and a number stays a number.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.zipCode)
    }
    if (value.countyName is Optional.Present) {
      writer.name("countyName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.countyName)
    }
    // ltv, cltv and pmi are checked and written independently of each other and of the amounts
    // above, so any one can be sent alone.
    if (value.ltv is Optional.Present) {
      writer.name("ltv")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.ltv)
    }
    if (value.cltv is Optional.Present) {
      writer.name("cltv")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.cltv)
    }
    if (value.pmi is Optional.Present) {
      writer.name("pmi")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.pmi)
    }
    if (value.firstTimeHomeBuyer is Optional.Present) {
      writer.name("firstTimeHomeBuyer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.firstTimeHomeBuyer)
    }
    if (value.borrowerFico is Optional.Present) {
      writer.name("borrowerFico")
      // Like zipCode, borrowerFico goes through NullableAnyAdapter, so its JSON type depends on
      // the runtime value rather than on a fixed scalar adapter.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.borrowerFico)
    }
    if (value.nonTraditionalCredit is Optional.Present) {
      writer.name("nonTraditionalCredit")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.nonTraditionalCredit)
    }
    if (value.nonOccupantHomebuyer is Optional.Present) {
      writer.name("nonOccupantHomebuyer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.nonOccupantHomebuyer)
    }
    if (value.desiredPrice is Optional.Present) {
      writer.name("desiredPrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.desiredPrice)
    }
    // minRate and maxRate are checked separately, so either bound can be sent without the other,
    // and the two values are not compared here.
    if (value.minRate is Optional.Present) {
      writer.name("minRate")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minRate)
    }
    if (value.maxRate is Optional.Present) {
      writer.name("maxRate")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxRate)
    }
    if (value.debtToIncome is Optional.Present) {
      writer.name("debtToIncome")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.debtToIncome)
    }
    if (value.waiveEscrow is Optional.Present) {
      writer.name("waiveEscrow")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.waiveEscrow)
    }
    if (value.currentMortgageBalance is Optional.Present) {
      writer.name("currentMortgageBalance")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.currentMortgageBalance)
    }
    if (value.financeMi is Optional.Present) {
      writer.name("financeMi")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.financeMi)
    }
    if (value.subordinateFinancing is Optional.Present) {
      writer.name("subordinateFinancing")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.subordinateFinancing)
    }
    if (value.desiredLockPeriod is Optional.Present) {
      writer.name("desiredLockPeriod")
      CodeScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.desiredLockPeriod)
    }
    if (value.desiredRateInPoints is Optional.Present) {
      writer.name("desiredRateInPoints")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.desiredRateInPoints)
    }
    if (value.productEligibilityFilter is Optional.Present) {
      writer.name("productEligibilityFilter")
      // This method writes only the key. The shape of the nested value is left entirely to
      // EligibleProductFilterAdapter, which receives the same writer.
      EligibleProductFilterAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.productEligibilityFilter)
    }
    if (value.includeAdjustments is Optional.Present) {
      writer.name("includeAdjustments")
      // Each include flag is sent only when Present. Present(false) writes an explicit false,
      // which the receiver can tell apart from the key being left out.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeAdjustments)
    }
    if (value.includeProductDetails is Optional.Present) {
      writer.name("includeProductDetails")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeProductDetails)
    }
    if (value.includeIneligibilityReason is Optional.Present) {
      writer.name("includeIneligibilityReason")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIneligibilityReason)
    }
    if (value.includeFees is Optional.Present) {
      writer.name("includeFees")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeFees)
    }
    if (value.reserves is Optional.Present) {
      writer.name("reserves")
      // reserves is the only non-list field here written with an Int adapter. Present(3) writes
      // the integer 3, not 3.0 as the Double fields would.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.reserves)
    }
    if (value.residenceStatus is Optional.Present) {
      writer.name("residenceStatus")
      PhoneScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.residenceStatus)
    }
    if (value.selfEmployed is Optional.Present) {
      writer.name("selfEmployed")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.selfEmployed)
    }
    if (value.armFixedTermMonths is Optional.Present) {
      writer.name("armFixedTermMonths")
      // The list adapter writes a JSON array of non-null ints. Present(listOf(60, 84)) writes [60,
      // 84], Present(emptyList()) writes [], and Present(null) writes null.
      IntAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.armFixedTermMonths)
    }
    if (value.amortizationTerms is Optional.Present) {
      writer.name("amortizationTerms")
      // Each element goes through AmortizationTermInMonthsAdapter.toJson, which writes that
      // element's rawValue, so the array holds strings rather than numbers.
      AmortizationTermInMonthsAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.amortizationTerms)
    }
    if (value.amortizationTypes is Optional.Present) {
      writer.name("amortizationTypes")
      DateScalarAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.amortizationTypes)
    }
    if (value.ausSystem is Optional.Present) {
      writer.name("ausSystem")
      SlugScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.ausSystem)
    }
    if (value.hcltv is Optional.Present) {
      writer.name("hcltv")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.hcltv)
    }
    if (value.docTypes is Optional.Present) {
      writer.name("docTypes")
      // docTypes follows the same list pattern as armFixedTermMonths. Each element is written by
      // DocumentTypeAdapter inside one JSON array, and Present(null) writes null instead of an
      // array.
      DocumentTypeAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.docTypes)
    }
    if (value.isInterestOnly is Optional.Present) {
      writer.name("isInterestOnly")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isInterestOnly)
    }
    if (value.isTempBuydown is Optional.Present) {
      writer.name("isTempBuydown")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isTempBuydown)
    }
    if (value.loanType is Optional.Present) {
      writer.name("loanType")
      UuidScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.loanType)
    }
    if (value.lpmiFactor is Optional.Present) {
      writer.name("lpmiFactor")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.lpmiFactor)
    }
    if (value.mortgageInsuranceType is Optional.Present) {
      writer.name("mortgageInsuranceType")
      LabelScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.mortgageInsuranceType)
    }
    if (value.prepaymentPenalty is Optional.Present) {
      writer.name("prepaymentPenalty")
      // A held null is written as JSON null before PrepaymentPenaltyTypeAdapter is reached, so
      // that adapter only ever sees non-null values.
      PrepaymentPenaltyTypeAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.prepaymentPenalty)
    }
    if (value.helocDrawnTotal is Optional.Present) {
      writer.name("helocDrawnTotal")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.helocDrawnTotal)
    }
    if (value.helocCreditLimit is Optional.Present) {
      writer.name("helocCreditLimit")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.helocCreditLimit)
    }
    if (value.totalOtherLiens is Optional.Present) {
      writer.name("totalOtherLiens")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.totalOtherLiens)
    }
    if (value.landInitialAcquisition is Optional.Present) {
      writer.name("landInitialAcquisition")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.landInitialAcquisition)
    }
    if (value.landConstructionRefinance is Optional.Present) {
      writer.name("landConstructionRefinance")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.landConstructionRefinance)
    }
    // The land amounts are plain optional doubles. None of them is derived from or checked against
    // landCost or the other amounts in this method.
    if (value.landAsCompletedAppraisedValue is Optional.Present) {
      writer.name("landAsCompletedAppraisedValue")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.landAsCompletedAppraisedValue)
    }
    if (value.landAsCompletedPurchasePrice is Optional.Present) {
      writer.name("landAsCompletedPurchasePrice")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.landAsCompletedPurchasePrice)
    }
    if (value.landCost is Optional.Present) {
      writer.name("landCost")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.landCost)
    }
    if (value.maximumMortgageAmount is Optional.Present) {
      writer.name("maximumMortgageAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.maximumMortgageAmount)
    }
    if (value.finalBaseMortgageAmount is Optional.Present) {
      writer.name("finalBaseMortgageAmount")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.finalBaseMortgageAmount)
    }
    // city is written as a plain nullable string, unlike stateShortCode and zipCode, which go
    // through other adapters.
    if (value.city is Optional.Present) {
      writer.name("city")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.city)
    }
    if (value.isLogHome is Optional.Present) {
      writer.name("isLogHome")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isLogHome)
    }
    if (value.numberOfUnits is Optional.Present) {
      writer.name("numberOfUnits")
      // numberOfUnits and numberOfStories are passed through the custom adapters named on these
      // lines. Their JSON form is decided there and not here.
      PathScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.numberOfUnits)
    }
    if (value.numberOfStories is Optional.Present) {
      writer.name("numberOfStories")
      RefScalarAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.numberOfStories)
    }
    if (value.occupancyPurpose is Optional.Present) {
      writer.name("occupancyPurpose")
      OccupancyPurposeAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.occupancyPurpose)
    }
    if (value.isWarrantable is Optional.Present) {
      writer.name("isWarrantable")
      // isWarrantable is the last key written. A field added after this block shows up at the end
      // of the object and needs its own Present check and its own name and value pair.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isWarrantable)
    }
  }
}
