/*
 * Builds a partner's contact page as a run of cards chosen by two tests: whether the partner's
 * invite is still pending, and whether the current user is a servicer. A pending invite shows the
 * re-invite card, the contact card and an actions card holding only the save card. Otherwise the
 * page shows an About me card when there is a bio, the contact card, web links and the actions
 * card with a share row, plus license info and delete cards for servicers. Every action leaves
 * through the callbacks, so this code only picks and orders the cards.
 */
package contact.page

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import snui.theme.ThemeTokens
import snui.theme.default

@Composable
fun ContactPagePartnerList(
    modifier: Modifier,
    currUserID: ContactId,
    contact: Contact.PartnerContact,
    setShowDialog: () -> Unit,
    resendInvitePressed: (currUserID: ContactId, Contact) -> Unit,

    gotoAboutMe: () -> Unit,
    gotoLicenseInfo: () -> Unit,
    gotoWeblinks: () -> Unit,
    gotoWebview: (String?) -> Unit,
) {

    val isInvitePending = contact.invitePending

    if (isInvitePending) {
        reinviteCard(modifier = modifier) {
            // The current user's id goes back with the contact, so the caller knows who is
            // re-sending.
            resendInvitePressed(currUserID, contact)
        }
    } else {

        // A null, empty or whitespace-only bio, such as "  ", hides the About me card.
        if (!contact.bio.isNullOrBlank()) {
            itemCard(
                modifier = modifier,
                text = stringResource(R.string.contact_page_about_me),
                actionClick = gotoAboutMe
            )
        }

    }


    // Shown in both states, and a null website is passed on to gotoWebview as it is.
    contactCard(modifier = modifier, contact, contact.website) {
        gotoWebview(contact.website)
    }

    if (!isInvitePending) {

        // Checks the current user's contact type, not the partner's.
        if (currUserID.contactType == ContactType.SERVICER) {
            // License info card only for servicers
            licenseInfoCard(
                modifier = modifier,
                gotoLicenseInfo = gotoLicenseInfo
            )
        }

        webLinksCard(
            modifier = modifier,
            clickAction = gotoWeblinks
        )
    }


    partnerActionsCard(modifier = modifier, contact = contact, invitePending = isInvitePending)

    // Delete is on the last card / bottom
    if (!isInvitePending && currUserID.contactType ==  ContactType.SERVICER) {
        deleteCard(modifier = modifier, setShowDialog = setShowDialog)
    }

    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun partnerActionsCard(modifier: Modifier, contact: Contact.PartnerContact, invitePending: Boolean) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = ThemeTokens.shapes.default,
        elevation = 0.dp,
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Read during composition because the click lambda below is not composable and cannot
            // read LocalContext itself.
            val localContext = LocalContext.current

            if (!invitePending) {
                // Hidden while the invite is pending, and the click opens the share flow with this
                // partner and FORCE_BORROWER_SHARE set to true.
                slotButtonRow(
                    icon = ImageVector.vectorResource(R.drawable.sn_icon_phone_mobile),
                    text = stringResource(R.string.contact_page_share_cobranded_app),
                    actionClick = {
                        val intent = Intent(localContext, UnifiedShareFlowActivity::class.java)
                        intent.putExtra("partner", contact)
                        intent.putExtra("FORCE_BORROWER_SHARE", true)
                        localContext.startActivity(intent)
                    },
                )
            }

            // Takes its own zero-padding modifier rather than the outer one, which already sized
            // the surrounding Surface.
            saveCard(contact = contact, modifier = Modifier.padding(horizontal = 0.dp))
        }
    }
}
