/*
 * A mutable record of a partner's personal, contact, license and address fields, each a nullable
 * String that defaults to empty; both state classes take their starting values from it.
 */
package app.model2

data class PartnerProfile(
    var id: String? = "",
    var guid: String? = "",
    var title: String? = "",
    var name: String? = "",
    var last_name: String? = "",
    var phone: String? = "",
    var office_phone: String? = "",
    var formatted_address: String? = "",
    var email: String? = "",
    var website: String? = "",
    var bio: String? = "",
    var license: String? = "",
    var profile_file_name: String? = "",
    var street1: String? = "",
    var street2: String? = "",
    var city: String? = "",
    var state: String? = "",
    var profile_img_url: String? = "",
    var header_img_url: String? = "",
    var company_name: String? = "",
    var zip: String? = ""
)
