/*
 * Navigation route names for the contact page screens. Two of them carry query-argument
 * placeholders in braces.
 */
package app.contact

sealed class ContactPageRoute(val route: String, val baseRoute: String?) {
    object ProfileRoute : ContactPageRoute("contact_page_profile", null)

    object LoansRoute : ContactPageRoute("contact_page_loans", null)

    object WebLinksRoute : ContactPageRoute("contact_page_web_links?links={links}", null)

    /**
     * baseRoute is the route without its query part and is set only here.
     */
    object StateLicensesRoute : ContactPageRoute(
        "contact_page_state_licenses?license={license}",
        "contact_page_state_licenses",
    )

    object AboutMeRoute : ContactPageRoute("contact_page_about_me", null)

    object LicenseInfoRoute : ContactPageRoute("contact_page_license_info", null)
}
