/*
 * Holds one partner's profile as an immutable value: contact details, address parts, image links,
 * notification flags and two nested records. Only id, guid and can_be_edited_by_other_personas are
 * non-null, so every other field may be null.
 */
package loan.graphql

data class PartnerFragment(
    val id: String,
    val guid: String,
    val title: String?,
    val name: String?,
    val last_name: String?,
    val phone: String?,
    val unformatted_phone: String?,
    val unformatted_office_phone: String?,
    val partner_can_cobrand: Boolean?,
    val servicer_activation_code: ServicerActivationCode?,
    val formatted_address: String?,
    val email: String?,
    val website: String?,
    val bio: String?,
    val license: String?,
    val profile_file_name: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val profile_img_url: String?,
    val header_img_url: String?,
    val company_name: String?,
    val zip: String?,
    val primary_contact: Boolean?,
    val send_install_notifications: Boolean?,
    val email_milestone_progress: Boolean?,
    val push_milestone_progress: Boolean?,
    val push_document_upload_notification: Boolean?,
    val enrollment_status: String?,
    val can_be_edited_by_other_personas: Boolean,
    val servicer_profile: ServicerProfile?,
    val invite_pending: Boolean?
) {
    /**
     * Activation code record: id is required, and shortUrl may be null.
     */
    data class ServicerActivationCode(
        val shortUrl: String?,
        val id: String
    )

    /**
     * Nested servicer record with its own required id and guid, separate from the partner's id and
     * guid.
     */
    data class ServicerProfile(
        val id: String,
        val guid: String,
        val effectiveCompanyName: String?
    )
}
