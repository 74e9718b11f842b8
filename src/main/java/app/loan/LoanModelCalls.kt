package app.loan

import app.customform.CustomFormPhaseLabel
import loan.graphql.Address
import org.json.JSONObject

// The loan models' parsers and maps under the names their callers use.

/** The loan's property address: LoanProperty is the class that holds it. */
typealias PropertyAddress = LoanProperty

val LoanProperty.Companion.FROM_JSON: (JSONObject) -> LoanProperty get() = fromJson
val LoanProperty.Companion.FROM_ADDRESS: (Address?) -> LoanProperty get() = fromAddress
fun LoanProperty.buildMap(): Map<String, Any> = toMap()

val LoanAppLog.Companion.jsonParser: (JSONObject) -> LoanAppLog get() = JSON_PARSER
fun LoanAppLog.buildMap(): Map<String, Any?> = toMap()

fun CustomFormPhaseLabel.buildMap(): Map<String, Any> = toMap()

val LoanDocFolder.CREATOR.listParser: (JSONObject) -> LoanDocFolder get() = getJsonParser()
fun LoanDocFolder.buildMap(): Map<String, Any?> = toJson()

/** A loan reference's id as the loan-app calls send it: its guid. */
val Loan.id: String get() = guid

fun contacts.ContactId.getContactType(): contacts.ContactType = contactType

/** The loan's key/value summary line, as AllLoans and the sync read it. */
typealias LoanDetail = LoanDetailKeyValue

/** A folder counts as done once its status is complete. */
val LoanDocFolder.isCompleted: Boolean get() = status == DocStatus.COMPLETE

val DisclosurePackage.other_assignment_count: Int get() = getOtherAssignmentCount()
val DisclosurePackage.user_assignment_count: Int get() = getUserAssignmentCount()
val LoanDetailKeyValue.KeyValueFactories.PARSER: (JSONObject) -> LoanDetailKeyValue get() = fromJsonMapper

val LoanBorrower.Companion.fromJson: (JSONObject) -> LoanBorrower get() = FROM_JSON
val LoanBorrower.Companion.fromModel: (loan.graphql.BorrowerRecord) -> LoanBorrower get() = FROM_MODEL

/** A loan reference that names a loan: one with a guid. */
val Loan.isValid: Boolean get() = hasGuid()

/** The rate's lock state and its end, under the names the loan sheet reads. */
val mortgage.quote.RateInfo.lockStatus: mortgage.quote.RateInfo.RateLockStatus get() = status
val mortgage.quote.RateInfo.expirationDate: java.util.Date? get() = rateLockExpirationDate
