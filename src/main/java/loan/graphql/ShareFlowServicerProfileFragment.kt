/*
 * Holds a servicer profile as immutable values: a required id and guid, plus optional contact,
 * image and partner-link settings.
 */
package loan.graphql

data class ShareFlowServicerProfileFragment(
    val id: String,
    val guid: String,
    val name: String?,

    val lastName: String?,

    val title: String?,
    val email: String?,
    val unformatted_phone: String?,
    val presigned_profile_url: String?,
    val header_img_url: String?,
    val partners_enabled: Boolean?,
    val effective_allow_servicer_to_create_partner_links: Boolean?,

    val default_code: DefaultCode?,
) {


    /**
     * Optional on the profile; when present, only id is required.
     */
    data class DefaultCode(
        val id: String,
        val shortUrl: String?,
    )
}
