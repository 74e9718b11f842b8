/*
 * Converts between a partner JSON object and PartnerFragment, covering 33 keys that run from
 * identifiers and contact details through notification flags to two nested objects. fromJson
 * collects each key into its own nullable local as it appears, in any order, then assembles the
 * fragment once the object ends, requiring only id, guid and can_be_edited_by_other_personas to be
 * present. The nested values at servicer_activation_code and servicer_profile go through
 * ShortUrlAdapter2 and CompanyInfoAdapter, each wrapped with obj() and nullable(). toJson writes
 * all 33 pairs in FIELD_NAMES order into an object the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * This singleton holds no mutable state, since FIELD_NAMES is its only field and never changes, so
 * one instance serves every conversion.
 */
object UserProfileAdapter4: Adapter<PartnerFragment> {
  /**
   * The branch numbers in fromJson match positions in this list (0 = "id", 32 = "invite_pending"), so
   * adding or removing a name shifts every later branch and must be done in both places.
   */
  private val FIELD_NAMES = listOf("id", "guid", "title", "name", "last_name",
      "phone", "unformatted_phone", "unformatted_office_phone", "partner_can_cobrand",
      "servicer_activation_code", "formatted_address", "email", "website", "bio", "license",
      "profile_file_name", "street1", "street2", "city", "state", "profile_img_url",
      "header_img_url", "company_name", "zip", "primary_contact", "send_install_notifications",
      "email_milestone_progress", "push_milestone_progress", "push_document_upload_notification",
      "enrollment_status", "can_be_edited_by_other_personas", "servicer_profile", "invite_pending")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PartnerFragment {
    // There is one nullable local per key, all null at the start; a key that never appears leaves
    // its local null, which the return step either passes through or rejects with !!.
    var _id: String? = null
    var _guid: String? = null
    var _title: String? = null
    var _name: String? = null
    var _lastName: String? = null
    var _phone: String? = null
    var _unformattedPhone: String? = null
    var _unformattedOfficePhone: String? = null
    var _partnerCanCobrand: Boolean? = null
    // Holds the nested ServicerActivationCode read by ShortUrlAdapter2 in branch 9, or null when
    // the key is absent or its value is JSON null.
    var _servicerActivationCode: PartnerFragment.ServicerActivationCode? = null
    var _formattedAddress: String? = null
    var _email: String? = null
    var _website: String? = null
    var _bio: String? = null
    var _license: String? = null
    var _profileFileName: String? = null
    var _street1: String? = null
    var _street2: String? = null
    var _city: String? = null
    var _state: String? = null
    var _profileImgUrl: String? = null
    var _headerImgUrl: String? = null
    var _companyName: String? = null
    var _zip: String? = null
    var _primaryContact: Boolean? = null
    var _sendInstallNotifications: Boolean? = null
    var _emailMilestoneProgress: Boolean? = null
    var _pushMilestoneProgress: Boolean? = null
    var _pushDocumentUploadNotification: Boolean? = null
    var _enrollmentStatus: String? = null
    var _canBeEditedByOtherPersonas: Boolean? = null
    var _servicerProfile: PartnerFragment.ServicerProfile? = null
    var _invitePending: Boolean? = null
    // selectName returns the key's position in FIELD_NAMES, which picks the branch; a result with
    // no branch, as at the end of the object, exits the loop. A repeated key reassigns its local,
    // so with two "email" entries the later one is kept.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // id and guid use StringAdapter, the non-null reader, which matches their !! in the return
        // step.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The phone, address and profile strings in branches 2 through 23 all use
        // NullableStringAdapter, so a JSON null and a missing key both end as null.
        5 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Every boolean flag except can_be_edited_by_other_personas uses NullableBooleanAdapter,
        // so a JSON null for any of them becomes a Kotlin null.
        8 -> _partnerCanCobrand = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The read wrapper here must match the one in toJson, or a written value will not read back
        // the same way.
        9 -> _servicerActivationCode = ShortUrlAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> _formattedAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> _license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> _profileFileName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> _street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        17 -> _street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        18 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        19 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        20 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        21 -> _headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        22 -> _companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        23 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        24 -> _primaryContact = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        25 -> _sendInstallNotifications =
            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        26 -> _emailMilestoneProgress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        27 -> _pushMilestoneProgress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        28 -> _pushDocumentUploadNotification =
            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // enrollment_status is kept as a plain nullable string, and its content is not checked
        // here.
        29 -> _enrollmentStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the neighbouring flags, this one uses BooleanAdapter, and the return step forces
        // it with !!, so the key must be present.
        30 -> _canBeEditedByOtherPersonas =
            BooleanAdapter.fromJson(reader, customScalarAdapters)
        // servicer_profile is a nested object: obj() opens and closes its braces around
        // CompanyInfoAdapter, and nullable() turns a JSON null into a null field instead of
        // entering the object.
        31 -> _servicerProfile = CompanyInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // invite_pending is index 32 and the last branch; a key appended to FIELD_NAMES needs
        // branch 33 here and a matching pair in toJson.
        32 -> _invitePending = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Named arguments keep this call independent of PartnerFragment's parameter order. Only id,
    // guid and can_be_edited_by_other_personas are forced with !!, so an object lacking any of
    // them throws NullPointerException, while every other missing key yields null.
    return PartnerFragment(
      id = _id!!,
      guid = _guid!!,
      title = _title,
      name = _name,
      last_name = _lastName,
      phone = _phone,
      unformatted_phone = _unformattedPhone,
      unformatted_office_phone = _unformattedOfficePhone,
      partner_can_cobrand = _partnerCanCobrand,
      servicer_activation_code = _servicerActivationCode,
      formatted_address = _formattedAddress,
      email = _email,
      website = _website,
      bio = _bio,
      license = _license,
      profile_file_name = _profileFileName,
      street1 = _street1,
      street2 = _street2,
      city = _city,
      state = _state,
      profile_img_url = _profileImgUrl,
      header_img_url = _headerImgUrl,
      company_name = _companyName,
      zip = _zip,
      primary_contact = _primaryContact,
      send_install_notifications = _sendInstallNotifications,
      email_milestone_progress = _emailMilestoneProgress,
      push_milestone_progress = _pushMilestoneProgress,
      push_document_upload_notification = _pushDocumentUploadNotification,
      enrollment_status = _enrollmentStatus,
      can_be_edited_by_other_personas = _canBeEditedByOtherPersonas!!,
      servicer_profile = _servicerProfile,
      invite_pending = _invitePending
    )
  }

  /**
   * Every key is written, nullable ones included, with names spelled exactly as in FIELD_NAMES so
   * that fromJson can read the output back.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PartnerFragment
  ) {
    // Writes only name and value pairs; beginObject and endObject come from the caller, as with
    // the obj() wrapper that this adapter's own nested values use.
    writer.name("id")
    // id and guid are non-null in PartnerFragment, so they go through StringAdapter rather than
    // its nullable form.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
    writer.name("unformatted_office_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_office_phone)
    writer.name("partner_can_cobrand")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partner_can_cobrand)
    writer.name("servicer_activation_code")
    // nullable() writes a null activation code as JSON null; otherwise obj() wraps
    // ShortUrlAdapter2's pairs in braces, mirroring branch 9 of fromJson.
    ShortUrlAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_activation_code)
    writer.name("formatted_address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.formatted_address)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("website")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
    writer.name("bio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
    writer.name("license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
    writer.name("profile_file_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_file_name)
    writer.name("street1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
    writer.name("street2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profile_img_url)
    writer.name("header_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.header_img_url)
    writer.name("company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.company_name)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("primary_contact")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary_contact)
    writer.name("send_install_notifications")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.send_install_notifications)
    writer.name("email_milestone_progress")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.email_milestone_progress)
    writer.name("push_milestone_progress")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.push_milestone_progress)
    writer.name("push_document_upload_notification")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.push_document_upload_notification)
    writer.name("enrollment_status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.enrollment_status)
    writer.name("can_be_edited_by_other_personas")
    // This is the one non-null flag, written with BooleanAdapter to match its required read in
    // branch 30.
    BooleanAdapter.toJson(writer, customScalarAdapters,
        value.can_be_edited_by_other_personas)
    writer.name("servicer_profile")
    // Uses the same wrapping as branch 31 of fromJson, so a written servicer_profile reads back
    // through CompanyInfoAdapter unchanged.
    CompanyInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    writer.name("invite_pending")
    // This is the last pair written, and its position matches invite_pending at index 32, the end
    // of FIELD_NAMES.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.invite_pending)
  }
}
