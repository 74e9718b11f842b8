/*
 * Holds one loan borrower's names, phones, email, e-consent status, optional app user and guid,
 * built from a JSON object by FROM_JSON or from a BorrowerRecord by FROM_MODEL. Phones are stored
 * as received and unformatted on each read through the public getters, while toMap writes the
 * stored values back under the same keys FROM_JSON reads, so its map mirrors the JSON input shape.
 */
package app.loan

import app.drawing.StringUtils
import app.drawing.getObject
import app.drawing.getString as getJsonString
import app.drawing.trimToEmpty
import contacts.Contact
import loan.graphql.BorrowerRecord
import org.json.JSONObject

data class LoanBorrower(
  val firstName: String = "",
  val lastName: String = "",
  private val unformattedPhone: String = "",
  private val unformattedHomePhone: String = "",
  private val unformattedCellPhone: String = "",
  private val unformattedWorkPhone: String = "",
  val email: String = "",
  var econsentStatus: String = "",
  val appUser: Contact.AppUserContact? = null,
  val loanBorrowerGuid: String = ""
) {
  val phone: String
    get() = StringUtils.unformat(unformattedPhone)
  val homePhone: String
    get() = StringUtils.unformat(unformattedHomePhone)
  val cellPhone: String
    get() = StringUtils.unformat(unformattedCellPhone)
  val workPhone: String
    get() = StringUtils.unformat(unformattedWorkPhone)
  val hasAppUser: Boolean
    get() = appUser != null
  /**
   * Trimming drops the joining space when a part is empty: first "" and last "Smith" gives "
   * Smith", then "Smith"; both empty gives "".
   */
  val fullName: String
    get() = "$firstName $lastName".trim()
  val name: String
    get() = fullName

  // Phone numbers that are not blank after unformatting
  private val nonBlankFields = listOf(phone, homePhone, cellPhone, workPhone).filter { it.trimToEmpty().isNotBlank() }

  /**
   * Writes the raw stored phone strings rather than the unformatted getter values, and nests the
   * app user as its own map or null.
   */
  fun toMap(): Map<String, Any?> {
    return mapOf(
      "first_name" to firstName,
      "last_name" to lastName,
      "phone" to unformattedPhone,
      "home_phone" to unformattedHomePhone,
      "cell_phone" to unformattedCellPhone,
      "work_phone" to unformattedWorkPhone,
      "email" to email,
      "econsent_status" to econsentStatus,
      "app_user" to appUser?.toMap(),
      "guid" to loanBorrowerGuid
    )
  }

  companion object {
    /**
     * Only the two names are trimmed; the other strings are kept as read.
     */
    val FROM_JSON = { it: JSONObject ->
      LoanBorrower(
        firstName = it.getJsonString("first_name").trimToEmpty(),
        lastName = it.getJsonString("last_name").trimToEmpty(),
        unformattedPhone = it.getJsonString("phone"),
        unformattedHomePhone = it.getJsonString("home_phone"),
        unformattedCellPhone = it.getJsonString("cell_phone"),
        unformattedWorkPhone = it.getJsonString("work_phone"),
        email = it.getJsonString("email"),
        econsentStatus = it.getJsonString("econsent_status"),
        appUser = it.getObject("app_user", Contact.AppUserContact.fromJson),
        loanBorrowerGuid = it.getJsonString("guid")
      )
    }

    /**
     * Null model fields become empty strings; the app user is built only when both appUser and its
     * fragment are present, otherwise it stays null.
     */
    val FROM_MODEL = { it: BorrowerRecord ->
      val loanApp = it.appUser
      val loanAppUser = loanApp?.loanAppUserFragment
      val appUser = loanAppUser
        ?.let { appUserFragment -> Contact.AppUserContact.fromModel.invoke(appUserFragment) }
      LoanBorrower(
        firstName = it.firstName ?: "",
        lastName = it.lastName ?: "",
        unformattedPhone = it.mainPhone ?: "",
        unformattedHomePhone = it.homePhone ?: "",
        unformattedCellPhone = it.cellPhone ?: "",
        unformattedWorkPhone = it.workPhone ?: "",
        email = it.email ?: "",
        econsentStatus = it.econsentStatus ?: "",
        appUser = appUser,
        loanBorrowerGuid = it.guid
      )
    }
  }
}
