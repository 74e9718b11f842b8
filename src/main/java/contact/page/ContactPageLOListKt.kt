/*
 * Builds the loan-officer section of a contact page as a vertical run of cards, driven by the
 * passed contact and the user's current servicer profile. The public entry point emits the
 * contact, web links, optional state licenses and actions cards in that order, then a 16dp spacer,
 * and hands each card the caller's modifier. Navigation and the dialog are left to the callbacks,
 * except the share row, which launches the share activity itself.
 */
package contact.page

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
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
import contacts.LOProfile
import snui.theme.ThemeTokens
import snui.theme.card

@Composable
fun ContactPageLOList(
    modifier: Modifier,
    contact: Contact.LoContact,
    servicer: LOProfile?,
    setShowDialog: () -> Unit,
    gotoWeblinks: () -> Unit,
    gotoLicenses: () -> Unit,
    gotoWebview: (String)->Unit,
){
    // The click opens the webview on the same website value given to the card, so the shown and
    // the opened address always match.
    contactCard(modifier = modifier, contact = contact, website = contact.website){gotoWebview(contact.website)}
    webLinksCard(modifier = modifier, gotoWeblinks)
    // The licenses card is skipped when the license text is empty or only whitespace.
    if(!contact.license.isBlank()){
        LO_StateLicensesCard(modifier = modifier, gotoLicenses)
    }
    LO_ActionsCard(modifier = modifier, contact = contact, servicer = servicer, setShowDialog)
    Spacer(modifier = Modifier.height(16.dp) )
}

//<editor-fold default="collapsed" desc="action cards">
@Composable
private fun LO_ActionsCard(
    modifier: Modifier,
    contact: Contact.LoContact,
    servicer: LOProfile?,
    setShowDialog: () -> Unit,
) {

    // The actions card stacks a share row, the save card and, for a contact other than the current
    // servicer, a make-default row.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = ThemeTokens.shapes.card,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The context is read here during composition because the click lambda below runs
            // outside composition and cannot read composition locals itself.
            val context = LocalContext.current
            slotButtonRow(
                icon = ImageVector.vectorResource(id = R.drawable.sn_icon_phone_mobile),
                text =  stringResource(id = R.string.contact_share_app, contact.displayTitle),
                actionClick = {
                    val intent = Intent(context, UnifiedShareFlowActivity::class.java)
                    intent.putExtra("servicer",contact)
                    context.startActivity(intent)
                }
            )
            saveCard(contact, modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp))
            // When servicer is null the right side is null, so the row shows unless the contact's
            // own id is also null; matching ids hide the row.
            if(contact.contactId.id != servicer?.contactId?.id){
                slotButtonRow(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_person_add),
                    text = stringResource(id = R.string.contact_make_my_default) ,
                    actionClick = setShowDialog,
                )
            }
        }
    }

}

//</editor-fold>

//<editor-fold default="collapsed" desc="license cards">
@Composable
private fun LO_StateLicensesCard(modifier: Modifier, onClick: () -> Unit) {
    // The card is always enabled, and its click goes straight to the caller's navigation callback.
    itemCard(
        modifier ,
        icon = ImageVector.vectorResource(id = R.drawable.sn_icon_info),
        text = stringResource(id = R.string.contact_state_licenses) ,
        actionClick = onClick,
        enabled = true

    )
}

//</editor-fold>
