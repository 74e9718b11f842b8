/*
 * Turns each share flow search response into list rows: borrowers, prospects and partners become
 * ShareSearchResult entries, and servicer profiles become LoanOfficer entries. Each mapper treats
 * missing data, a missing connection or null nodes as nothing, so an errored or empty response
 * yields an empty list rather than failing.
 */
package mappers

import app.contacts.profile.LoanOfficer
import app.contacts.profile.ShareSearchResult
import app.graphql.ShareFlowGetServicersQuery
import app.graphql.ShareFlowSearchAppUsersQuery
import app.graphql.ShareFlowSearchPartnersQuery
import app.graphql.ShareFlowSearchProspectsQuery
import com.apollographql.apollo3.api.ApolloResponse

/*
 * The share flow's search answers, as the results it lists. A blank phone or email gives no entry.
 */

private fun contactValues(label: String, value: String?): List<Pair<String, String>> =
    if (value.isNullOrBlank()) emptyList() else listOf(label to value)

/**
 * The name joins first and last name with a space, skipping nulls: name "Ana" with a null lastName
 * gives "Ana", and both null give an empty string.
 */
fun mapBorrowers(response: ApolloResponse<ShareFlowSearchAppUsersQuery.Data>): List<ShareSearchResult> =
    response.data?.appUsers?.nodes.orEmpty().filterNotNull().map {
        ShareSearchResult(
            name = listOfNotNull(it.name, it.lastName).joinToString(" ").trim(),
            lastName = it.lastName,
            phones = contactValues("mobile", it.unformattedPhone),
            emails = contactValues("email", it.email)
        )
    }

/**
 * Prospects take full_name as given and only fall back to joining first and last name when it is
 * null, so a blank full_name is kept as the name.
 */
fun mapProspects(response: ApolloResponse<ShareFlowSearchProspectsQuery.Data>): List<ShareSearchResult> =
    response.data?.prospects?.nodes.orEmpty().filterNotNull().map {
        ShareSearchResult(
            name = it.full_name ?: listOfNotNull(it.first_name, it.last_name).joinToString(" ").trim(),
            lastName = it.last_name,
            phones = contactValues("mobile", it.unformatted_phone),
            emails = contactValues("email", it.email)
        )
    }

fun mapPartners(response: ApolloResponse<ShareFlowSearchPartnersQuery.Data>): List<ShareSearchResult> =
    response.data?.partners?.nodes.orEmpty().filterNotNull().map {
        ShareSearchResult(
            name = listOfNotNull(it.name, it.lastName).joinToString(" ").trim(),
            lastName = it.lastName,
            imageUrl = it.profile_img_url,
            phones = contactValues("mobile", it.unformatted_phone),
            emails = contactValues("email", it.email)
        )
    }

fun mapLoanOfficers(response: ApolloResponse<ShareFlowGetServicersQuery.Data>): List<LoanOfficer> =
    response.data?.servicerProfiles?.nodes.orEmpty().filterNotNull().map {
        // Each node carries its profile as a fragment; null text fields become empty strings, and
        // the partner link flag is true only when the profile says exactly true, so a null flag
        // counts as false.
        val profile = it.shareFlowServicerProfileFragment
        LoanOfficer(
            id = profile.id,
            guid = profile.guid,
            firstName = profile.name.orEmpty(),
            lastName = profile.lastName.orEmpty(),
            email = profile.email.orEmpty(),
            allowCreatePartnerLinks = profile.effective_allow_servicer_to_create_partner_links == true
        )
    }
