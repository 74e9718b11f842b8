package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Reads and writes a PartnerFragment as an object with the 33 keys listed below; only id, guid and
 * can_be_edited_by_other_personas are required.
 */
object UserProfileAdapter4: b_2<PartnerFragment> {
  /**
   * The branch numbers in a() match positions in this list (0 = "id", 32 = "invite_pending"), so
   * adding or removing a name shifts every later branch and must be done in both places.
   */
  private val FIELD_NAMES = listOf("id", "guid", "title", "name", "last_name",
      "phone", "unformatted_phone", "unformatted_office_phone", "partner_can_cobrand",
      "servicer_activation_code", "formatted_address", "email", "website", "bio", "license",
      "profile_file_name", "street1", "street2", "city", "state", "profile_img_url",
      "header_img_url", "company_name", "zip", "primary_contact", "send_install_notifications",
      "email_milestone_progress", "push_milestone_progress", "push_document_upload_notification",
      "enrollment_status", "can_be_edited_by_other_personas", "servicer_profile", "invite_pending")

  /**
   * Each key found fills its local variable, and a repeated key overwrites the earlier value. Keys
   * never seen leave their variable null.
   */
  override fun a(
    reader: f_2,
    customScalarAdapters: p_2
  ): PartnerFragment {
    var _id: String? = null
    var _guid: String? = null
    var _title: String? = null
    var _name: String? = null
    var _lastName: String? = null
    var _phone: String? = null
    var _unformattedPhone: String? = null
    var _unformattedOfficePhone: String? = null
    var _partnerCanCobrand: Boolean? = null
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
    // The loop ends at the first number outside 0..32, so every case index must stay within the
    // list's size.
    while(true) {
      when(reader.X0(FIELD_NAMES)) {
        0 -> _id = d_2.a.a(reader, customScalarAdapters)
        1 -> _guid = d_2.a.a(reader, customScalarAdapters)
        2 -> _title = d_2.i.a(reader, customScalarAdapters)
        3 -> _name = d_2.i.a(reader, customScalarAdapters)
        4 -> _lastName = d_2.i.a(reader, customScalarAdapters)
        5 -> _phone = d_2.i.a(reader, customScalarAdapters)
        6 -> _unformattedPhone = d_2.i.a(reader, customScalarAdapters)
        7 -> _unformattedOfficePhone = d_2.i.a(reader, customScalarAdapters)
        8 -> _partnerCanCobrand = d_2.l.a(reader, customScalarAdapters)
        // The read wrapper here must match the one in b(), or a written value will not read back
        // the same way.
        9 -> _servicerActivationCode = d_2.b(d_2.d(ShortUrlAdapter2, false)).a(reader, customScalarAdapters)
        10 -> _formattedAddress = d_2.i.a(reader, customScalarAdapters)
        11 -> _email = d_2.i.a(reader, customScalarAdapters)
        12 -> _website = d_2.i.a(reader, customScalarAdapters)
        13 -> _bio = d_2.i.a(reader, customScalarAdapters)
        14 -> _license = d_2.i.a(reader, customScalarAdapters)
        15 -> _profileFileName = d_2.i.a(reader, customScalarAdapters)
        16 -> _street1 = d_2.i.a(reader, customScalarAdapters)
        17 -> _street2 = d_2.i.a(reader, customScalarAdapters)
        18 -> _city = d_2.i.a(reader, customScalarAdapters)
        19 -> _state = d_2.i.a(reader, customScalarAdapters)
        20 -> _profileImgUrl = d_2.i.a(reader, customScalarAdapters)
        21 -> _headerImgUrl = d_2.i.a(reader, customScalarAdapters)
        22 -> _companyName = d_2.i.a(reader, customScalarAdapters)
        23 -> _zip = d_2.i.a(reader, customScalarAdapters)
        24 -> _primaryContact = d_2.l.a(reader, customScalarAdapters)
        25 -> _sendInstallNotifications =
            d_2.l.a(reader, customScalarAdapters)
        26 -> _emailMilestoneProgress = d_2.l.a(reader, customScalarAdapters)
        27 -> _pushMilestoneProgress = d_2.l.a(reader, customScalarAdapters)
        28 -> _pushDocumentUploadNotification =
            d_2.l.a(reader, customScalarAdapters)
        29 -> _enrollmentStatus = d_2.i.a(reader, customScalarAdapters)
        // This flag is read with a different adapter from the other booleans and is forced
        // non-null below, so a missing value fails the whole read.
        30 -> _canBeEditedByOtherPersonas =
            d_2.f.a(reader, customScalarAdapters)
        31 -> _servicerProfile = d_2.b(d_2.d(CompanyInfoAdapter, false)).a(reader, customScalarAdapters)
        32 -> _invitePending = d_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without id, guid or can_be_edited_by_other_personas throws NullPointerException
    // here instead of producing a partial fragment.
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
   * that a() can read the output back.
   */
  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: PartnerFragment
  ) {
    writer.o1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)
    writer.o1("guid")
    d_2.a.b(writer, customScalarAdapters, value.guid)
    writer.o1("title")
    d_2.i.b(writer, customScalarAdapters, value.title)
    writer.o1("name")
    d_2.i.b(writer, customScalarAdapters, value.name)
    writer.o1("last_name")
    d_2.i.b(writer, customScalarAdapters, value.last_name)
    writer.o1("phone")
    d_2.i.b(writer, customScalarAdapters, value.phone)
    writer.o1("unformatted_phone")
    d_2.i.b(writer, customScalarAdapters, value.unformatted_phone)
    writer.o1("unformatted_office_phone")
    d_2.i.b(writer, customScalarAdapters, value.unformatted_office_phone)
    writer.o1("partner_can_cobrand")
    d_2.l.b(writer, customScalarAdapters, value.partner_can_cobrand)
    writer.o1("servicer_activation_code")
    // Uses the same wrapper as the read branch for servicer_activation_code; change both together.
    d_2.b(d_2.d(ShortUrlAdapter2, false)).b(writer, customScalarAdapters, value.servicer_activation_code)
    writer.o1("formatted_address")
    d_2.i.b(writer, customScalarAdapters, value.formatted_address)
    writer.o1("email")
    d_2.i.b(writer, customScalarAdapters, value.email)
    writer.o1("website")
    d_2.i.b(writer, customScalarAdapters, value.website)
    writer.o1("bio")
    d_2.i.b(writer, customScalarAdapters, value.bio)
    writer.o1("license")
    d_2.i.b(writer, customScalarAdapters, value.license)
    writer.o1("profile_file_name")
    d_2.i.b(writer, customScalarAdapters, value.profile_file_name)
    writer.o1("street1")
    d_2.i.b(writer, customScalarAdapters, value.street1)
    writer.o1("street2")
    d_2.i.b(writer, customScalarAdapters, value.street2)
    writer.o1("city")
    d_2.i.b(writer, customScalarAdapters, value.city)
    writer.o1("state")
    d_2.i.b(writer, customScalarAdapters, value.state)
    writer.o1("profile_img_url")
    d_2.i.b(writer, customScalarAdapters, value.profile_img_url)
    writer.o1("header_img_url")
    d_2.i.b(writer, customScalarAdapters, value.header_img_url)
    writer.o1("company_name")
    d_2.i.b(writer, customScalarAdapters, value.company_name)
    writer.o1("zip")
    d_2.i.b(writer, customScalarAdapters, value.zip)
    writer.o1("primary_contact")
    d_2.l.b(writer, customScalarAdapters, value.primary_contact)
    writer.o1("send_install_notifications")
    d_2.l.b(writer, customScalarAdapters, value.send_install_notifications)
    writer.o1("email_milestone_progress")
    d_2.l.b(writer, customScalarAdapters, value.email_milestone_progress)
    writer.o1("push_milestone_progress")
    d_2.l.b(writer, customScalarAdapters, value.push_milestone_progress)
    writer.o1("push_document_upload_notification")
    d_2.l.b(writer, customScalarAdapters,
        value.push_document_upload_notification)
    writer.o1("enrollment_status")
    d_2.i.b(writer, customScalarAdapters, value.enrollment_status)
    writer.o1("can_be_edited_by_other_personas")
    d_2.f.b(writer, customScalarAdapters,
        value.can_be_edited_by_other_personas)
    writer.o1("servicer_profile")
    // Uses the same wrapper as the read branch for servicer_profile; change both together.
    d_2.b(d_2.d(CompanyInfoAdapter, false)).b(writer, customScalarAdapters, value.servicer_profile)
    writer.o1("invite_pending")
    d_2.l.b(writer, customScalarAdapters, value.invite_pending)
  }
}
