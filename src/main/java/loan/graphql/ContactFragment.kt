/*
 * Holds a contact record and its nested Connection as plain values whose equality, hash and text
 * form are written out by hand. Both classes compare every constructor field, and each hashCode
 * folds the same fields in the same order as its equals, so two objects that compare equal always
 * hash alike. A null field adds 0 to the hash, and the Date fields compare by their millisecond
 * time.
 */
package loan.graphql

import app.hermes.CRMContactVendor
import app.hermes.SnContactOwnerType
import app.hermes.SnContactType
import java.util.Date

class ContactFragment(
  val guid: String,
  val cellPhone: String?,
  val createdAt: Date,
  val updatedAt: Date,
  val lastName: String?,
  val homePhone: String?,
  val workPhone: String?,
  val email: String?,
  val firstName: String?,
  val connection: Connection
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Null or any other type is unequal.
    if (other !is ContactFragment) return false

    if (guid != other.guid) return false
    if (cellPhone != other.cellPhone) return false
    if (createdAt != other.createdAt) return false
    if (updatedAt != other.updatedAt) return false
    if (lastName != other.lastName) return false
    if (homePhone != other.homePhone) return false
    if (workPhone != other.workPhone) return false
    if (email != other.email) return false
    if (firstName != other.firstName) return false
    // Connection is compared through its own equals, so the nested fields decide this step.
    if (connection != other.connection) return false

    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next field's hash, and Int overflow wraps silently;
    // for example, a running 10 followed by a null cellPhone gives 31 * 10 + 0 = 310.
    var result = guid.hashCode()
    result = 31 * result + (cellPhone?.hashCode() ?: 0)
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + updatedAt.hashCode()
    result = 31 * result + (lastName?.hashCode() ?: 0)
    result = 31 * result + (homePhone?.hashCode() ?: 0)
    result = 31 * result + (workPhone?.hashCode() ?: 0)
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + (firstName?.hashCode() ?: 0)
    result = 31 * result + connection.hashCode()
    return result
  }

  /**
   * Lists every field in declaration order, including the nested Connection's own text form.
   */
  override fun toString(): String {
    return "HermesContactFragment(" +
        "guid=$guid, " +
        "cellPhone=$cellPhone, " +
        "createdAt=$createdAt, " +
        "updatedAt=$updatedAt, " +
        "lastName=$lastName, " +
        "homePhone=$homePhone, " +
        "workPhone=$workPhone, " +
        "email=$email, " +
        "firstName=$firstName, " +
        "connection=$connection" +
        ")"
  }

  /**
   * Link between the contact and external records; only guid, createdAt and updatedAt are
   * required, and the others may be null.
   */
  class Connection(
    val createdAt: Date,
    val crmContactId: String?,
    val snContactGuid: String?,
    val crmContactVendor: CRMContactVendor?,
    val guid: String,
    val snContactType: SnContactType?,
    val snOwnerGuid: String?,
    val snOwnerType: SnContactOwnerType?,
    val updatedAt: Date
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Connection) return false

      if (createdAt != other.createdAt) return false
      if (crmContactId != other.crmContactId) return false
      if (snContactGuid != other.snContactGuid) return false
      if (crmContactVendor != other.crmContactVendor) return false
      if (guid != other.guid) return false
      if (snContactType != other.snContactType) return false
      if (snOwnerGuid != other.snOwnerGuid) return false
      if (snOwnerType != other.snOwnerType) return false
      if (updatedAt != other.updatedAt) return false

      return true
    }

    override fun hashCode(): Int {
      // Hashing starts from createdAt, the first field compared in equals, and folds the rest in
      // the same order; a null crmContactId adds 0, giving 31 * h + 0.
      var result = createdAt.hashCode()
      result = 31 * result + (crmContactId?.hashCode() ?: 0)
      result = 31 * result + (snContactGuid?.hashCode() ?: 0)
      result = 31 * result + (crmContactVendor?.hashCode() ?: 0)
      result = 31 * result + guid.hashCode()
      result = 31 * result + (snContactType?.hashCode() ?: 0)
      result = 31 * result + (snOwnerGuid?.hashCode() ?: 0)
      result = 31 * result + (snOwnerType?.hashCode() ?: 0)
      result = 31 * result + updatedAt.hashCode()
      return result
    }

    override fun toString(): String {
      return "Connection(" +
          "createdAt=$createdAt, " +
          "crmContactId=$crmContactId, " +
          "snContactGuid=$snContactGuid, " +
          "crmContactVendor=$crmContactVendor, " +
          "guid=$guid, " +
          "snContactType=$snContactType, " +
          "snOwnerGuid=$snOwnerGuid, " +
          "snOwnerType=$snOwnerType, " +
          "updatedAt=$updatedAt" +
          ")"
    }
  }
}
