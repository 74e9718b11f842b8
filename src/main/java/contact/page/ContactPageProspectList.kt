/*
 * Builds a prospect's contact page as a fixed stack with no state checks. It shows a re-invite
 * card that hands back the current user and contact, a contact card whose click does nothing, the
 * save card and a 16dp bottom gap.
 */
package contact.page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import contacts.Contact
import contacts.ContactId

@Composable
fun ContactPageProspectList(
    modifier: Modifier,
    contact: Contact.ProspectContact,
    currUserID: ContactId,
    resendInvitePressed: (currUserID: ContactId, Contact) -> Unit,
) {

    reinviteCard(modifier = modifier) {
        resendInvitePressed(currUserID, contact)
    }

    contactCard(modifier = modifier, contact) {
    }

    saveCard(contact = contact, modifier = modifier)

    Spacer(modifier = Modifier.height(16.dp))

}
