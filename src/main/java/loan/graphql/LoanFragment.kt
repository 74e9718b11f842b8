/*
 * Holds a loan's identifiers, rate, rate-lock terms and status as a value type with hand-written
 * equality, hashing and text form. Only guid and id are required; every other field may be null,
 * and a null field adds 0 to the hash.
 */
package loan.graphql

import java.util.Date

class LoanFragment(
  val guid: String,
  val id: String,
  val rate: Double?,
  val rateLockApr: Double?,
  val rateLockExpirationDate: Date?,
  val rateLockPAndIPmt: Double?,
  val rateLockPeriod: Int?,
  val rateLockPrice: Double?,
  val rateLockRequestDate: Date?,
  val status: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoanFragment) return false

    // Fields are compared in declaration order, and the first difference returns false; the
    // nullable numbers and dates count as equal when both are null.
    if (guid != other.guid) return false
    if (id != other.id) return false
    if (rate != other.rate) return false
    if (rateLockApr != other.rateLockApr) return false
    if (rateLockExpirationDate != other.rateLockExpirationDate) return false
    if (rateLockPAndIPmt != other.rateLockPAndIPmt) return false
    if (rateLockPeriod != other.rateLockPeriod) return false
    if (rateLockPrice != other.rateLockPrice) return false
    if (rateLockRequestDate != other.rateLockRequestDate) return false
    if (status != other.status) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the same fields and order as equals, so equal loans hash alike; with guid hashing to 1
    // and id to 2, the first two steps give 31 * 1 + 2 = 33.
    var result = guid.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (rate?.hashCode() ?: 0)
    result = 31 * result + (rateLockApr?.hashCode() ?: 0)
    result = 31 * result + (rateLockExpirationDate?.hashCode() ?: 0)
    result = 31 * result + (rateLockPAndIPmt?.hashCode() ?: 0)
    result = 31 * result + (rateLockPeriod?.hashCode() ?: 0)
    result = 31 * result + (rateLockPrice?.hashCode() ?: 0)
    result = 31 * result + (rateLockRequestDate?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "OBLoanFragment(" +
        "guid=$guid, " +
        "id=$id, " +
        "rate=$rate, " +
        "rate_lock_apr=$rateLockApr, " +
        "rate_lock_expiration_date=$rateLockExpirationDate, " +
        "rate_lock_p_and_i_pmt=$rateLockPAndIPmt, " +
        "rate_lock_period=$rateLockPeriod, " +
        "rate_lock_price=$rateLockPrice, " +
        "rate_lock_request_date=$rateLockRequestDate, " +
        "status=$status" +
        ")"
  }
}
