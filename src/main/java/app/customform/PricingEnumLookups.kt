/*
 * Adds safeValueOf to the companions of the pricing enums, so request mappers call
 * LoanType.safeValueOf(raw) in the same way for every enum. Each function only forwards the raw
 * string to the companion's fromRawValue, which does all the matching; nothing is cached, trimmed
 * or otherwise changed here. Kotlin prefers a member over an extension with the same signature, so
 * an enum whose companion declares its own safeValueOf would use that one instead.
 */
package app.customform

import app.hermes.AmortizationTermInMonths
import app.hermes.AmortizationType
import app.hermes.DocumentType
import app.hermes.AusSystem
import app.hermes.CashOutReason
import app.hermes.CoverageType
import app.hermes.DeliveryType
import app.hermes.EligibleProductFilter
import app.hermes.LoanProgram
import app.hermes.LoanPurpose
import app.hermes.LoanType
import app.hermes.LockPeriod
import app.hermes.MortgageInsuranceType
import app.hermes.NumberOfStories
import app.hermes.NumberOfUnits
import app.hermes.OccupancyPurpose
import app.hermes.OccupancyType
import app.hermes.PrepaymentPenaltyType
import app.hermes.PricingMortechPMICompany
import app.hermes.PricingMortechPropertyType
import app.hermes.PricingMortechVaType
import app.hermes.PricingSupremeLoanPurpose
import app.hermes.PricingSupremePropertyType
import app.hermes.ResidenceStatusType

/*
 * The pricing enums' lookups under the name the form's request mappers use (as StateCode and
 * CustomFormFieldType declare it): an unknown raw value gives UNKNOWN__.
 */

fun AusSystem.Companion.safeValueOf(rawValue: String): AusSystem = fromRawValue(rawValue)

/**
 * Called on the type, as in CashOutReason.safeValueOf(raw); fromRawValue resolves against the
 * companion receiver.
 */
fun CashOutReason.Companion.safeValueOf(rawValue: String): CashOutReason = fromRawValue(rawValue)

fun CoverageType.Companion.safeValueOf(rawValue: String): CoverageType = fromRawValue(rawValue)

fun DeliveryType.Companion.safeValueOf(rawValue: String): DeliveryType = fromRawValue(rawValue)

fun EligibleProductFilter.Companion.safeValueOf(rawValue: String): EligibleProductFilter = fromRawValue(rawValue)

/**
 * The raw value is passed exactly as received, so callers must hand in the server's spelling and
 * case.
 */
fun LoanProgram.Companion.safeValueOf(rawValue: String): LoanProgram = fromRawValue(rawValue)

fun LoanPurpose.Companion.safeValueOf(rawValue: String): LoanPurpose = fromRawValue(rawValue)

fun LoanType.Companion.safeValueOf(rawValue: String): LoanType = fromRawValue(rawValue)

fun LockPeriod.Companion.safeValueOf(rawValue: String): LockPeriod = fromRawValue(rawValue)

fun MortgageInsuranceType.Companion.safeValueOf(rawValue: String): MortgageInsuranceType = fromRawValue(rawValue)

fun NumberOfStories.Companion.safeValueOf(rawValue: String): NumberOfStories = fromRawValue(rawValue)

fun NumberOfUnits.Companion.safeValueOf(rawValue: String): NumberOfUnits = fromRawValue(rawValue)

fun OccupancyPurpose.Companion.safeValueOf(rawValue: String): OccupancyPurpose = fromRawValue(rawValue)

fun OccupancyType.Companion.safeValueOf(rawValue: String): OccupancyType = fromRawValue(rawValue)

fun PrepaymentPenaltyType.Companion.safeValueOf(rawValue: String): PrepaymentPenaltyType = fromRawValue(rawValue)

/**
 * The Mortech and Supreme pricing lookups follow the same one-line forwarding as the others.
 */
fun PricingMortechPMICompany.Companion.safeValueOf(rawValue: String): PricingMortechPMICompany = fromRawValue(rawValue)

fun PricingMortechPropertyType.Companion.safeValueOf(rawValue: String): PricingMortechPropertyType = fromRawValue(rawValue)

fun PricingMortechVaType.Companion.safeValueOf(rawValue: String): PricingMortechVaType = fromRawValue(rawValue)

fun PricingSupremeLoanPurpose.Companion.safeValueOf(rawValue: String): PricingSupremeLoanPurpose = fromRawValue(rawValue)

fun PricingSupremePropertyType.Companion.safeValueOf(rawValue: String): PricingSupremePropertyType = fromRawValue(rawValue)

fun ResidenceStatusType.Companion.safeValueOf(rawValue: String): ResidenceStatusType = fromRawValue(rawValue)

/**
 * rawValue is a String here too, so a numeric term must be passed in its raw string form.
 */
fun AmortizationTermInMonths.Companion.safeValueOf(rawValue: String): AmortizationTermInMonths = fromRawValue(rawValue)

fun AmortizationType.Companion.safeValueOf(rawValue: String): AmortizationType = fromRawValue(rawValue)

/**
 * Another enum needs one more line of this shape, plus its import at the top.
 */
fun DocumentType.Companion.safeValueOf(rawValue: String): DocumentType = fromRawValue(rawValue)
