/*
 * Builds the updatePartner GraphQL mutation, which sends a partner ID plus any subset of fifteen
 * optional profile and address fields, and reads back the updated partner or an error message.
 * serializeVariables hands the instance to PartnerInputAdapter to write the variables. adapter()
 * supplies the reader that fills Data, then UpdatePartner, then Partner, whose fields come from
 * PartnerFragment. DOCUMENT carries both the mutation text and the PartnerFragment definition that
 * it spreads. equals and hashCode cover every constructor property, so two instances differ
 * whenever any single Optional differs.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.PartnerInputAdapter
import app.graphql.adapter.UpdatePartnerAdapter
import loan.graphql.PartnerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Only partner_id is required. Every other field is an Optional<String?> defaulting to Optional.Absent,
 * matching the optional String variables that DOCUMENT declares.
 */
class UpdatePartnerMutation(
  val partnerId: String,
  val name: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val officePhone: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val website: Optional<String?> = Optional.Absent,
  val license: Optional<String?> = Optional.Absent,
  val street1: Optional<String?> = Optional.Absent,
  val street2: Optional<String?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val zip: Optional<String?> = Optional.Absent,
  val bio: Optional<String?> = Optional.Absent,
  val companyName: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent
) : Mutation<UpdatePartnerMutation.Data> {
  override fun id(): String = ID

  /**
   * obj() wraps UpdatePartnerAdapter as the object reader that fills Data from the response's JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = UpdatePartnerAdapter.obj()

  override fun document(): String = DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // Passes the whole operation, so PartnerInputAdapter sees each field's Optional wrapper and
    // has what it needs to tell Absent from Present(null).
    PartnerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Equals the operation name declared after the mutation keyword in DOCUMENT.
   */
  override fun name(): String = "updatePartner"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun toString(): String =
      "UpdatePartnerMutation(partner_id=$partnerId, name=$name, last_name=$lastName, phone=$phone, office_phone=$officePhone, email=$email, website=$website, license=$license, street1=$street1, street2=$street2, city=$city, state=$state, zip=$zip, bio=$bio, company_name=$companyName, title=$title)"

  /**
   * Optional.Absent and a Present value are different types, so a mutation that leaves name unset
   * is not equal to one that sets it, even when it sets it to null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdatePartnerMutation) return false
    if (partnerId != other.partnerId) return false
    if (name != other.name) return false
    if (lastName != other.lastName) return false
    if (phone != other.phone) return false
    if (officePhone != other.officePhone) return false
    if (email != other.email) return false
    if (website != other.website) return false
    if (license != other.license) return false
    if (street1 != other.street1) return false
    if (street2 != other.street2) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (zip != other.zip) return false
    if (bio != other.bio) return false
    if (companyName != other.companyName) return false
    if (title != other.title) return false
    return true
  }

  /**
   * Folds each property in declaration order with the multiply-by-31 step, and Int overflow simply
   * wraps. For example, a partnerId hash of 1 and a name hash of 2 give 31 * 1 + 2 = 33 after the
   * second step.
   */
  override fun hashCode(): Int {
    var result = partnerId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + phone.hashCode()
    result = 31 * result + officePhone.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + website.hashCode()
    result = 31 * result + license.hashCode()
    result = 31 * result + street1.hashCode()
    result = 31 * result + street2.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + zip.hashCode()
    result = 31 * result + bio.hashCode()
    result = 31 * result + companyName.hashCode()
    result = 31 * result + title.hashCode()
    return result
  }

  /**
   * Holds the single update_partner result; the field is nullable, and hashCode returns 0 when it
   * is null.
   */
  class Data(
    val updatePartner: UpdatePartner?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(update_partner=$updatePartner)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updatePartner != other.updatePartner) return false
      return true
    }

    override fun hashCode(): Int = updatePartner.hashCode()
  }

  /**
   * Both fields are nullable and set independently; nothing in this class enforces that only one
   * of partner or error is present.
   */
  class UpdatePartner(
    val partner: Partner?,
    val error: String?
  ) {
    override fun toString(): String = "Update_partner(partner=$partner, error=$error)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdatePartner) return false
      if (partner != other.partner) return false
      if (error != other.error) return false
      return true
    }

    override fun hashCode(): Int {
      // A null partner or error contributes 0 here; for example, both null gives 31 * 0 + 0 = 0.
      var result = partner.hashCode()
      result = 31 * result + error.hashCode()
      return result
    }
  }

  /**
   * __typename is selected alongside the fragment spread, and the fragment's fields arrive as one
   * PartnerFragment value held in userProfileFragment.
   */
  class Partner(
    val typename: String,
    val userProfileFragment: PartnerFragment,
  ) {
    override fun toString(): String = "Partner(__typename=$typename, partnerFragment=$userProfileFragment)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Partner) return false
      if (typename != other.typename) return false
      if (userProfileFragment != other.userProfileFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + userProfileFragment.hashCode()
      return result
    }
  }

  companion object {
    const val ID: String =
        "71ba523f46c4de5e974a484c8f5aaf7ab9cd1b5ee32b89d1a96f0cf1718df95b"

    /**
     * The string ends with the PartnerFragment definition because the mutation spreads
     * ...PartnerFragment inside partner. ${'$'} yields a literal dollar sign for each variable.
     */
    val DOCUMENT: String
      get() =
        "mutation updatePartner(${'$'}partner_id: ID!, ${'$'}name: String, ${'$'}last_name: String, ${'$'}phone: String, ${'$'}office_phone: String, ${'$'}email: String, ${'$'}website: String, ${'$'}license: String, ${'$'}street1: String, ${'$'}street2: String, ${'$'}city: String, ${'$'}state: String, ${'$'}zip: String, ${'$'}bio: String, ${'$'}company_name: String, ${'$'}title: String) { update_partner(partner_id: ${'$'}partner_id, name: ${'$'}name, last_name: ${'$'}last_name, phone: ${'$'}phone, office_phone: ${'$'}office_phone, email: ${'$'}email, website: ${'$'}website, license: ${'$'}license, street1: ${'$'}street1, street2: ${'$'}street2, city: ${'$'}city, state: ${'$'}state, zip: ${'$'}zip, bio: ${'$'}bio, company_name: ${'$'}company_name, title: ${'$'}title) { partner { __typename ...PartnerFragment } error } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
  }
}
