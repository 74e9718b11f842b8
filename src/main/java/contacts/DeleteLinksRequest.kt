/*
 * Builds the JSON map for deleting links by id, tagged with the owning contact's type key and
 * guid.
 */
package contacts

import app.converter.jsonMapRequestConverter

data class DeleteLinksRequest(val linkIds: List<String>, override val contactId: ContactId?, override val isMerged: Boolean) : LinkQuery {

    companion object {

        val REQUEST_CONVERTER = jsonMapRequestConverter<DeleteLinksRequest> { request ->
            val contactType = request.contactId?.contactType?.key
            val contactGuid = request.contactId?.guid
            // Both contact entries are null when contactId is null; contact_only is the inverse of
            // isMerged, so a merged query sends false.
            mapOf("link_ids" to request.linkIds,
                    "contact_type" to contactType,
                    "contact_guid" to contactGuid,
                    "contact_only" to !request.isMerged
            )
        }
    }
}
