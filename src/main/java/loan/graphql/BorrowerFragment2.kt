/*
 * Holds four nullable borrower strings with value equality: equals compares them field by field
 * and hashCode folds the same four, so equal instances always hash alike.
 */
package loan.graphql

public class BorrowerFragment2(
  val firstName: String?,
  val lastName: String?,
  val dob: String?,
  val ssn: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BorrowerFragment2) return false
    if (firstName != other.firstName) return false
    if (lastName != other.lastName) return false
    if (dob != other.dob) return false
    if (ssn != other.ssn) return false
    return true
  }

  override fun hashCode(): Int {
    // A null field adds 0, and multiplying by 31 at each step makes the order of the fields
    // matter.
    var result = firstName?.hashCode() ?: 0
    result = 31 * result + (lastName?.hashCode() ?: 0)
    result = 31 * result + (dob?.hashCode() ?: 0)
    result = 31 * result + (ssn?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "CreditLoanAppBorrowerFragment(first_name=$firstName, last_name=$lastName, dob=$dob, ssn=$ssn)"
}
