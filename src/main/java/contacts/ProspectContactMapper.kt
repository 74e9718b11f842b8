/*
 * Maps a prospects-query node to a ProspectContact. A null node or field becomes an empty string,
 * the image is always empty and the title is always "res:prospect".
 */
package contacts

import app.drawing.DateUtils2
import app.graphql.ProspectsQuery

internal object ProspectContactMapper : (ProspectsQuery.Node?) -> Contact.ProspectContact {
    override fun invoke(node: ProspectsQuery.Node?): Contact.ProspectContact {
        // When id2 is missing, "" is passed as the id, so ContactId falls back to the guid.
        val contactId = ContactId(ContactType.PROSPECT, node?.guid ?: "", node?.id2 ?: "")

        return Contact.ProspectContact(
            contactId,
            node?.firstName ?: "",
            node?.lastName ?: "",
            node?.email ?: "",
            node?.unformattedPhone ?: "",
            "",
            "res:prospect",
            DateUtils2.formatDate(node?.createdAt)
        )
    }
}
