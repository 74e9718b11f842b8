/*
 * Serializes the search parameters as GraphQL input only: fromJson always throws, and toJson
 * writes name/value pairs. Each optional field is written only when it holds Optional.Present,
 * then handed to a scalar, list or enum adapter wrapped in present() and usually nullable(). As a
 * result, Present(null) becomes an explicit JSON null, while Absent leaves the key out entirely.
 * Several fields reuse the rawValue adapters declared alongside, such as LoanPurposeAdapter,
 * OccupancyAdapter and VaTypeAdapter. loanAmount is the one field written unconditionally, and
 * keys come out in the order of the statements below.
 */
package app.adapter

import app.hermes.PricingMortechProductSearchParams
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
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
 * Holds no fields, so calls on this one instance do not affect each other.
 */
object LoanFilterInputAdapter : Adapter<PricingMortechProductSearchParams> {
    /**
     * This type has no read path: every attempt to decode it fails with IllegalStateException,
     * without consuming anything from the reader.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechProductSearchParams {
        throw IllegalStateException("Input type used in output position")
    }
    /**
     * Writes only name/value pairs and never begins or ends an object, so the caller must have the
     * writer inside an open JSON object and close it afterwards. Each name() call is followed by
     * exactly one value inside the same if. For example, loanAmount = 250000.0, ltv =
     * Present(80.0) and every other field Absent produce just "loanAmount": 250000.0 and then
     * "ltv": 80.0.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechProductSearchParams) {
        // The Present check is what separates omitting a key from sending null: Absent skips both
        // name and value, while Present(null) still writes the key.
        if (value.productCode is Optional.Present) {
            writer.name("productCode")
            // present() unwraps the Optional checked just above, and nullable() allows the list
            // itself to be null. Present(listOf("A", "B")) writes ["A","B"], and Present(null)
            // writes null. Elements go through StringAdapter, so the list cannot carry null
            // entries.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productCode)
        }
        if (value.appraisedValue is Optional.Present) {
            writer.name("appraisedValue")
            // The same pattern applies to a nullable number: Present(350000.0) writes 350000.0,
            // and Present(null) writes null.
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.appraisedValue)
        }
        if (value.loanPurpose is Optional.Present) {
            writer.name("loanPurpose")
            // LoanPurposeAdapter writes the value's rawValue string, and nullable() writes null
            // without calling it when the value is null.
            LoanPurposeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.loanPurpose)
        }
        if (value.cashOutReason is Optional.Present) {
            writer.name("cashOutReason")
            CashOutReasonAdapter.nullable().present().toJson(writer, customScalarAdapters, value.cashOutReason)
        }
        if (value.propertyType is Optional.Present) {
            writer.name("propertyType")
            PropertyTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.propertyType)
        }
        if (value.propertyState is Optional.Present) {
            writer.name("propertyState")
            CurrencyScalarAdapter.nullable().present().toJson(writer, customScalarAdapters, value.propertyState)
        }
        if (value.propertyZip is Optional.Present) {
            writer.name("propertyZip")
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.propertyZip)
        }
        if (value.propertyCounty is Optional.Present) {
            writer.name("propertyCounty")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.propertyCounty)
        }
        // loanAmount is not Optional, so its key is always written, between propertyCounty and
        // downPayment.
        writer.name("loanAmount")
        // DoubleAdapter takes a non-null Double, so this field has no null case.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
        if (value.downPayment is Optional.Present) {
            writer.name("downPayment")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.downPayment)
        }
        if (value.ltv is Optional.Present) {
            writer.name("ltv")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.ltv)
        }
        if (value.cltv is Optional.Present) {
            writer.name("cltv")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.cltv)
        }
        if (value.coverageType is Optional.Present) {
            writer.name("coverageType")
            // coverageType goes through CoverageTypeAdapter wrapped in nullable(), so
            // Present(null) writes null without reaching that adapter.
            CoverageTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.coverageType)
        }
        if (value.pmi is Optional.Present) {
            writer.name("pmi")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.pmi)
        }
        if (value.firstTimeHomeBuyer is Optional.Present) {
            writer.name("firstTimeHomeBuyer")
            // Booleans follow the same rule: Present(false) still writes false, since only Absent
            // drops the key.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.firstTimeHomeBuyer)
        }
        if (value.investors is Optional.Present) {
            writer.name("investors")
            // investors uses the same adapter chain as productCode and productIdList, producing a
            // nullable array of non-null strings.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.investors)
        }
        if (value.originalInvestor is Optional.Present) {
            writer.name("originalInvestor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.originalInvestor)
        }
        if (value.fico is Optional.Present) {
            writer.name("fico")
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.fico)
        }
        if (value.ntc is Optional.Present) {
            writer.name("ntc")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ntc)
        }
        if (value.occupancy is Optional.Present) {
            writer.name("occupancy")
            // occupancy is written by OccupancyAdapter, so a value becomes its rawValue string.
            OccupancyAdapter.nullable().present().toJson(writer, customScalarAdapters, value.occupancy)
        }
        if (value.targetPrice is Optional.Present) {
            writer.name("targetPrice")
            // targetPrice is sent as an Int, unlike the Double fields around it, so a fractional
            // price cannot be expressed here.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.targetPrice)
        }
        if (value.minRate is Optional.Present) {
            writer.name("minRate")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minRate)
        }
        if (value.maxRate is Optional.Present) {
            writer.name("maxRate")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maxRate)
        }
        if (value.view is Optional.Present) {
            writer.name("view")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.view)
        }
        if (value.dtiPercent is Optional.Present) {
            writer.name("dtiPercent")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.dtiPercent)
        }
        if (value.lockInDays is Optional.Present) {
            writer.name("lockInDays")
            // lockInDays is written as an Int, so Present(30) gives "lockInDays": 30.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lockInDays)
        }
        if (value.deliveryType is Optional.Present) {
            writer.name("deliveryType")
            DeliveryTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.deliveryType)
        }
        if (value.waiveEscrow is Optional.Present) {
            writer.name("waiveEscrow")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.waiveEscrow)
        }
        if (value.roundPrice is Optional.Present) {
            writer.name("roundPrice")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.roundPrice)
        }
        if (value.currentMortgageBalance is Optional.Present) {
            writer.name("currentMortgageBalance")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.currentMortgageBalance)
        }
        if (value.taxes is Optional.Present) {
            writer.name("taxes")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.taxes)
        }
        if (value.insurance is Optional.Present) {
            writer.name("insurance")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.insurance)
        }
        if (value.units is Optional.Present) {
            writer.name("units")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.units)
        }
        if (value.pmiCompany is Optional.Present) {
            writer.name("pmiCompany")
            // pmiCompany goes through PmiCompanyAdapter, which writes the value's rawValue string,
            // or null for Present(null).
            PmiCompanyAdapter.nullable().present().toJson(writer, customScalarAdapters, value.pmiCompany)
        }
        if (value.noMi is Optional.Present) {
            writer.name("noMi")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.noMi)
        }
        if (value.financeMi is Optional.Present) {
            writer.name("financeMi")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.financeMi)
        }
        if (value.filterId is Optional.Present) {
            writer.name("filterId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.filterId)
        }
        if (value.noClosingCost is Optional.Present) {
            writer.name("noClosingCost")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.noClosingCost)
        }
        if (value.rebateAmount is Optional.Present) {
            writer.name("rebateAmount")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.rebateAmount)
        }
        if (value.lienPosition is Optional.Present) {
            writer.name("lienPosition")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lienPosition)
        }
        if (value.vaType is Optional.Present) {
            writer.name("vaType")
            // vaType is written by VaTypeAdapter as its rawValue string, or as null for
            // Present(null).
            VaTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.vaType)
        }
        if (value.subsequentUse is Optional.Present) {
            writer.name("subsequentUse")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.subsequentUse)
        }
        if (value.program is Optional.Present) {
            writer.name("program")
            // program is written by LoanProgramAdapter under nullable(), so a null value never
            // reaches that adapter.
            LoanProgramAdapter.nullable().present().toJson(writer, customScalarAdapters, value.program)
        }
        if (value.includeCompliance is Optional.Present) {
            writer.name("includeCompliance")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeCompliance)
        }
        if (value.lenderPaidYsp is Optional.Present) {
            writer.name("lenderPaidYsp")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.lenderPaidYsp)
        }
        if (value.ignoreProductMapping is Optional.Present) {
            writer.name("ignoreProductMapping")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ignoreProductMapping)
        }
        if (value.productIdList is Optional.Present) {
            writer.name("productIdList")
            // productIdList is the last key written. Present(emptyList()) writes an empty array
            // [], which differs from both null and an omitted key.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.productIdList)
        }
    }
}
