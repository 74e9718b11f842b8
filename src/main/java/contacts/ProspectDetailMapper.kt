/*
 * Maps a recent-contacts node's prospect to a ProspectContact. A missing node, prospect or field
 * becomes an empty string, and the image and title are always empty.
 */
package contacts

import app.drawing.DateUtils2
import app.graphql.GetRecentContactsQuery

internal object ProspectDetailMapper : (GetRecentContactsQuery.Node?) -> Contact.ProspectContact {
    override fun invoke(node: GetRecentContactsQuery.Node?): Contact.ProspectContact {
        val contact = node?.prospect

        return Contact.ProspectContact(
            ContactId(ContactType.PROSPECT, contact?.guid ?: "", contact?.id),
            contact?.firstName ?: "",
            contact?.lastName ?: "",
            contact?.email ?: "",
            contact?.unformattedPhone ?: "",
            "",
            "",
            contact?.createdAt?.let { DateUtils2.formatDate(it) } ?: ""
        )
    }
}
