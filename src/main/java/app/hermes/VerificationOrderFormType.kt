/*
 * Holds the same eleven personal and address fields as OrderVOIEInput, but as a separate class.
 * Each constructor argument becomes a read-only property. equals, hashCode and toString go through
 * the fields in one fixed order. The schema names first_name and last_name appear in toString.
 */
package app.hermes

import com.apollographql.apollo3.api.Optional

class VerificationOrderFormType(
  email: String,
  firstName: String,
  lastName: String,
  ssn: String,
  dob: String,
  street1: String,
  street2: Optional<String?>,
  city: String,
  state: String,
  zip: String,
  phone: String
) {
  val email: String = email

  // @apolloName first_name
  val firstName: String = firstName

  // @apolloName last_name
  val lastName: String = lastName

  val ssn: String = ssn

  val dob: String = dob

  val street1: String = street1

  /**
   * Uses Apollo's Optional, so an omitted street2 (Absent) differs from an explicit null
   * (Present(null)).
   */
  val street2: Optional<String?> = street2

  val city: String = city

  val state: String = state

  val zip: String = zip

  val phone: String = phone

  /**
   * Requires other to be a VerificationOrderFormType, so an OrderVOIEInput holding identical
   * values still compares unequal. Field checks return false at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerificationOrderFormType) return false
    if (this.email != other.email) return false
    if (this.firstName != other.firstName) return false
    if (this.lastName != other.lastName) return false
    if (this.ssn != other.ssn) return false
    if (this.dob != other.dob) return false
    if (this.street1 != other.street1) return false
    if (this.street2 != other.street2) return false
    if (this.city != other.city) return false
    if (this.state != other.state) return false
    if (this.zip != other.zip) return false
    if (this.phone != other.phone) return false
    return true
  }

  /**
   * Uses the fold result = 31 * result + hash over the same field order as equals. For example,
   * hashes 1, 2, 3 give (31 * 1 + 2) * 31 + 3 = 1026.
   */
  override fun hashCode(): Int {
    var result = email.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + ssn.hashCode()
    result = 31 * result + dob.hashCode()
    result = 31 * result + street1.hashCode()
    result = 31 * result + street2.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + zip.hashCode()
    result = 31 * result + phone.hashCode()
    return result
  }

  /**
   * Prints all fields, including ssn, dob and phone, unmasked.
   */
  override fun toString(): String =
      "VerificationOrderFormType(email=${ this.email }, first_name=${ this.firstName }, last_name=${
          this.lastName }, ssn=${ this.ssn }, dob=${ this.dob }, street1=${ this.street1 }, street2=${
          this.street2 }, city=${ this.city }, state=${ this.state }, zip=${ this.zip }, phone=${
          this.phone })"
}
