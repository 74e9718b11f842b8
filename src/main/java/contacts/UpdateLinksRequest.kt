/*
 * Serializes a list of links, each through its toMap, together with the owning contact's type key
 * and guid into a JSON map request.
 */
package contacts

import app.converter.jsonMapRequestConverter

/**
 * isMerged defaults to false, so contact_only is sent as true unless the caller marks the query as
 * merged.
 */
data class UpdateLinksRequest(val links: List<Link>, override val contactId: ContactId?, override val isMerged: Boolean = false) : LinkQuery {

    companion object {
        val REQUEST_CONVERTER = jsonMapRequestConverter<UpdateLinksRequest> { request ->
            val linksAsMap = request.links.map { it.toMap() }
            // A null contactId yields null contact_type and contact_guid values in the map rather
            // than omitting those keys.
            val contactType = request.contactId?.contactType?.key
            val contactGuid = request.contactId?.guid
            mapOf(
                    "links" to linksAsMap,
                    "contact_type" to contactType,
                    "contact_guid" to contactGuid,
                    "contact_only" to !request.isMerged
            )
        }
    }
}
