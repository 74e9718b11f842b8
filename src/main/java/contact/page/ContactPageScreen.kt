/*
 * Renders a contact's detail page: a full-width profile card, then a section picked by the
 * contact's subtype. The screen holds no state of its own. Every action either goes up through a
 * callback or moves to another route through the supplied NavController. Deleting a contact or
 * making a servicer default first asks for a confirmation dialog through setShowDialog, and the
 * action itself runs only inside that dialog's trailing lambda.
 */
package contact.page

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.contact.ContactPageRoute
import app.loan.Loan
import com.ralmetia.loans.client.resources.R
import contacts.Contact
import contacts.ContactId
import contacts.LOProfile
import snui.theme.ThemeColors
import snui.theme.AppThemeHolder as ThemeFonts
import snui.theme.ThemeTokens
import snui.widget.AvatarSize
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState

/**
 * setShowDialog takes a show flag, four string resource ids (the last one nullable) and the action
 * to run on confirm; each branch below fills these with its own strings.
 */
@Composable
fun ContactPageScreen(
    currUserID: ContactId,
    contact: Contact,
    loContact: Contact.LoContact? = null,
    loProfile: LOProfile? = null,
    setShowDialog: (Boolean, Int, Int, Int, Int?, () -> Unit) -> Unit,
    deleteContactPressed: (contactId: ContactId, servicerId: String) -> Unit,
    makeServicerDefaultPressed: (contactId: ContactId) -> Unit,
    resendInvitePressed: (loId: ContactId, contact: Contact) -> Unit,
    navController: NavController,
    navigateToLoan: (Loan) -> Unit,
    navigateToLO: (ContactId?) -> Unit,
    gotoWebview: (String) -> Unit,
) {
    // One shared modifier gives every subtype section the same 16dp horizontal inset, while the
    // profile card stays edge to edge.
    val contentPadding = Modifier.padding(horizontal = 16.dp)
    // The column scrolls because a section can be taller than the screen; spacedBy puts a 16dp gap
    // between the card and the section.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(ThemeColors.getSurfaceLight()),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        ContactPageProfileCard(contact)
        // Only the four subtypes handled here get a section; any other Contact falls through to
        // the else branch.
        when(contact) {
            is Contact.AppUserContact -> {
                // In the client section, the delete confirmation is wrapped so the section only
                // signals the request; this screen supplies the dialog text and the delete call.
                contactPageClientList(
                    modifier = contentPadding,
                    contact = contact,
                    loContact = loContact,
                    setShowDialog = {
                        setShowDialog(
                            true,
                            R.string.contact_delete_contact,
                            R.string.contact_delete_contact_body,
                            R.string.delete,
                            R.string.basic_cancel
                        ) {
                            // The servicer id comes from the optional loContact; when loContact or
                            // its id is null, an empty string is passed instead.
                            deleteContactPressed(contact.contactId, loContact?.contactId?.id ?: "")
                        }
                    },
                    navController = navController,
                    navigateToLoan = navigateToLoan,
                    navigateToLO = navigateToLO,
                    gotoWebview = gotoWebview
                )
            }
            is Contact.LoContact -> {
                // The LO section receives loProfile as its servicer. The state-licenses link puts
                // the license into a query parameter through Uri.encode, so spaces or reserved
                // characters in it cannot break the route string.
                ContactPageLOList(
                    modifier = contentPadding,
                    contact = contact,
                    servicer = loProfile,
                    setShowDialog = {
                        setShowDialog(
                            true,
                            R.string.contact_page_make_default,
                            R.string.contact_page_make_default_body,
                            R.string.contact_page_make_default,
                            R.string.basic_cancel
                        ) {
                            // Runs only when the user confirms the make-default dialog.
                            makeServicerDefaultPressed(contact.contactId)
                        }
                    },
                    gotoWeblinks = {
                        navController.navigate(ContactPageRoute.WebLinksRoute.route)
                    },
                    gotoLicenses = {
                        navController.navigate("${ContactPageRoute.StateLicensesRoute.baseRoute}?license=${Uri.encode(contact.license)}")
                    },
                    gotoWebview = gotoWebview
                )
            }
            is Contact.ProspectContact -> {
                // Prospects have no confirmation step; resendInvitePressed is handed straight to
                // the section along with the current user's id.
                ContactPageProspectList(contentPadding, contact, currUserID, resendInvitePressed)
            }
            is Contact.PartnerContact -> {
                // The partner section gets its own routes for about-me, license info and web
                // links. Its web view callback maps a nullable string to empty with orEmpty before
                // calling gotoWebview.
                ContactPagePartnerList(
                    modifier = contentPadding,
                    currUserID = currUserID,
                    contact = contact,
                    setShowDialog = {
                        setShowDialog(
                            true,
                            R.string.contact_delete_contact,
                            R.string.contact_delete_contact_body,
                            R.string.delete,
                            R.string.basic_cancel
                        ) {
                            // Partner deletes always send an empty servicer id, unlike the client
                            // branch, which looks one up from loContact.
                            deleteContactPressed(contact.contactId, "")
                        }
                    },
                    resendInvitePressed = resendInvitePressed,
                    gotoAboutMe = {
                        navController.navigate(ContactPageRoute.AboutMeRoute.route)
                    },
                    gotoLicenseInfo = {
                        navController.navigate(ContactPageRoute.LicenseInfoRoute.route)
                    },
                    gotoWeblinks = {
                        navController.navigate(ContactPageRoute.WebLinksRoute.route)
                    },
                    gotoWebview = { gotoWebview(it.orEmpty()) }
                )
            }
            else -> {
                // The fallback label is a literal string, not a string resource.
                Text("Unsupported persona")
            }
        }
    }
}


/**
 * Builds the header card: avatar, full name, a persona label taken from the title key, and, for
 * prospects only, an invite-date row with a small status dot.
 */
@Composable
private fun ContactPageProfileCard(contact: Contact) {

    // Maps title keys to display labels, so "res:partner" shows "Partner". Any other title gives
    // an empty label, and the persona Text then renders nothing visible.
    val persona = when(contact.title) {
        "res:client" -> "Client"
        "res:partner" -> "Partner"
        "res:loan_officer" -> "Loan Officer"
        "res:prospect" -> "Prospect"
        else -> ""
    }
    // A white surface with zero elevation keeps the card flat against the light page background.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty profileImgUrl is passed as null rather than as an empty string; first and
            // last name are passed alongside it.
            SNUIAvatar(
                snuiAvatarState = SNUIAvatarState(
                    avatarSize = AvatarSize.Large,
                    firstName = contact.firstName,
                    lastName = contact.lastName,
                    url = contact.profileImgUrl.ifEmpty { null }
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = contact.fullName,
                color = ThemeTokens.colors.primaryText,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.title
            )
            Text(
                text = persona,
                color = ThemeColors.getTextSecondary(),
                fontFamily = ThemeFonts.fontFamily,
                style = ThemeTokens.typography.body
            )
            // The type check also smart-casts contact, which gives access to createdAt below.
            if (contact is Contact.ProspectContact) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Small round status dot in front of the invite date
                    Box(
                        modifier = Modifier
                            .size(7.dp)
                            .clip(CircleShape)
                            .background(ThemeColors.getIndicatorColor())
                            .align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // Dots in createdAt become slashes before the text is placed into the
                    // invite-date string, so "a.b.c" is shown as "a/b/c".
                    Text(
                        text = stringResource(
                            R.string.contact_page_invite_date,
                            contact.createdAt.replace('.', '/')
                        ),
                        color = ThemeColors.getTextTertiary(),
                        fontFamily = ThemeFonts.fontFamily,
                        style = ThemeTokens.typography.body
                    )
                }
            }
        }
    }
}
