/*
 * Holds one borrower's identity details as an immutable value object. The constructor copies each
 * argument into a read-only property. equals, hashCode and toString all walk the same six fields
 * in the same order.
 */
package app.hermes

import com.apollographql.apollo3.api.Optional

class BorrowerInformationType(
  userGuid: String,
  firstName: String,
  lastName: String,
  dob: String,
  borrowerType: Optional<CreditBorrowerType?>,
  ssn: String
) {
  val userGuid: String = userGuid

  val firstName: String = firstName

  val lastName: String = lastName

  val dob: String = dob

  /**
   * Apollo's Optional separates an absent value from one that is present but null, so Absent and
   * Present(null) count as different here.
   */
  val borrowerType: Optional<CreditBorrowerType?> = borrowerType

  val ssn: String = ssn

  /**
   * Returns false at the first field that differs. Because the check is `other !is
   * BorrowerInformationType`, an object of a different class with the same data is never equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BorrowerInformationType) return false
    if (this.userGuid != other.userGuid) return false
    if (this.firstName != other.firstName) return false
    if (this.lastName != other.lastName) return false
    if (this.dob != other.dob) return false
    if (this.borrowerType != other.borrowerType) return false
    if (this.ssn != other.ssn) return false
    return true
  }

  /**
   * Folds field hashes as result = 31 * result + next. For example, field hashes 1 and 2 give 31 *
   * 1 + 2 = 33 after two steps. Int overflow wraps silently, and equal objects still hash alike.
   */
  override fun hashCode(): Int {
    var result = userGuid.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + dob.hashCode()
    result = 31 * result + borrowerType.hashCode()
    result = 31 * result + ssn.hashCode()
    return result
  }

  /**
   * Prints every field as it is, including ssn and dob.
   */
  override fun toString(): String =
      "BorrowerInformationType(userGuid=${ this.userGuid }, firstName=${ this.firstName }, lastName=${
          this.lastName }, dob=${ this.dob }, borrowerType=${ this.borrowerType }, ssn=${ this.ssn
          })"
}
