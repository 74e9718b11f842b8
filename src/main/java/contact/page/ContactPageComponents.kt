/*
 * Builds the Compose cards for a contact's page. The contact card lists phone, text, email and
 * website rows, and separate single-row cards offer delete, license info, reinvite, save and
 * web-link actions. Every row goes through slotButtonRow, which draws iconTextRow inside the
 * themed card button; itemCard wraps one such row in a full-width card. The phone, SMS, email and
 * save actions build Android intents from the contact's fields and start them with the
 * composition's LocalContext, while the other cards pass clicks on to caller lambdas.
 */
package contact.page

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.ralmetia.loans.client.brand.R

import contacts.Contact
import contacts.Contact.AppUserContact
import contacts.Contact.LoContact
import contacts.Contact.PartnerContact

import snui.theme.ThemeTokens
import snui.theme.dividerColor
import snui.theme.subtitleColor
import snui.widget.slotCardButton as CardButton
import snui.theme.card

import utils.formatAsPhoneNumber
import utils.normalizePhoneNumber

/**
 * Draws three stacked sections: calls, texts, then email and website. Each starts with the
 * preferred number from unformattedPhone, followed by numbers that depend on the Contact subtype.
 * Numbers are not deduplicated, so a subtype number equal to the preferred one shows twice.
 */
@Composable
fun contactCard(
    modifier: Modifier,
    contact: Contact,
    website: String? = null,
    websiteAction: () -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = ThemeTokens.shapes.card,
        elevation = 0.dp,
    ) {
        // Read inside the Card content so the email click lambda below can capture it.
        val context = LocalContext.current
        Column(
            modifier = Modifier.background(ThemeTokens.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Phone numbers section
            if (!contact.unformattedPhone.isBlank()) {
                // isBlank also rejects whitespace-only strings, so a number of only spaces gets no
                // row.
                phoneCard(contact.unformattedPhone, stringResource(R.string.contact_page_call_preferred))
            }

            // Used as a statement, so the else branch does nothing. Only AppUserContact has cell,
            // home and work rows, while PartnerContact and LoContact each add one office row.
            when (contact) {
                is AppUserContact -> {
                    if (!contact.cellPhone.isBlank()) {
                        phoneCard(contact.cellPhone, stringResource(R.string.contact_page_call_cell))
                    }
                    if (!contact.homePhone.isBlank()) {
                        phoneCard(contact.homePhone, stringResource(R.string.contact_page_call_home))
                    }
                    if (!contact.workPhone.isBlank()) {
                        phoneCard(contact.workPhone, stringResource(R.string.contact_page_call_work))
                    }
                }
                is PartnerContact -> {
                    if (!contact.unformattedOfficePhone.isBlank()) {
                        phoneCard(contact.unformattedOfficePhone, stringResource(R.string.contact_page_call_office))
                    }
                }
                is LoContact -> {
                    if (!contact.unformattedOfficePhone.isBlank()) {
                        phoneCard(contact.unformattedOfficePhone, stringResource(R.string.contact_page_call_office))
                    }
                }
                else -> null
            }

            // The dividers are drawn even when the section above them produced no rows.
            Divider(color = dividerColor, thickness = 1.dp)

            // Text message section
            if (!contact.unformattedPhone.isBlank()) {
                textCard(contact.unformattedPhone, stringResource(R.string.contact_page_text_preferred))
            }

            // The text section offers only the cell number for app users, not home or work,
            // because those are not treated as SMS-capable here.
            when (contact) {
                is AppUserContact -> {
                    if (!contact.cellPhone.isBlank()) {
                        textCard(contact.cellPhone, stringResource(R.string.contact_page_text_cell))
                    }
                }
                is PartnerContact -> {
                    if (!contact.unformattedOfficePhone.isBlank()) {
                        textCard(contact.unformattedOfficePhone, stringResource(R.string.contact_page_text_office))
                    }
                }
                is LoContact -> {
                    if (!contact.unformattedOfficePhone.isBlank()) {
                        textCard(contact.unformattedOfficePhone, stringResource(R.string.contact_page_text_office))
                    }
                }
                else -> null
            }

            Divider(color = dividerColor, thickness = 1.dp)

            // Email section
            if (!contact.email.isBlank()) {
                // Click builds ACTION_SENDTO with a bare mailto: URI so only email apps match. The
                // recipient goes in EXTRA_EMAIL as an array, with subject and body from string
                // resources; the body is formatted with the contact's full name.
                slotButtonRow(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_mail),
                    subtitle = null,
                    text = contact.email,
                    actionClick = {
                        val sendEmail = Intent(Intent.ACTION_SENDTO)
                        sendEmail.data = Uri.parse("mailto:")
                        sendEmail.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact.email))
                        sendEmail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.contact_email_subject))
                        sendEmail.putExtra(
                            Intent.EXTRA_TEXT,
                            context.getString(R.string.contact_email_message, contact.fullName)
                        )
                        context?.startActivity(sendEmail)
                    })
            }

            // Shown only when a non-blank website was passed. The click only calls websiteAction,
            // so opening the link is up to the caller.
            if (website != null && !website.isBlank()) {
                slotButtonRow(
                    icon = ImageVector.vectorResource(id = R.drawable.sn_icon_link),
                    subtitle = null,
                    text = website,
                    actionClick = { websiteAction() })
            }
        }
    }
}

/**
 * emphasized = true makes iconTextRow tint the trash icon and label with the accent color. enabled
 * keeps its default of false.
 */
@Composable
fun deleteCard(
    modifier: Modifier,
    setShowDialog: () -> Unit,
) {
    itemCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = R.drawable.sn_icon_trash),
        text = stringResource(R.string.contact_delete_contact),
        actionClick = setShowDialog,
        emphasized = true
    )
}

/**
 * Unlike deleteCard and reinviteCard, this passes enabled = true through to the card button.
 */
@Composable
fun licenseInfoCard(
    modifier: Modifier,
    gotoLicenseInfo: () -> Unit,
) {
    itemCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = R.drawable.sn_icon_case),
        text = stringResource(R.string.contact_page_license_info),
        actionClick = gotoLicenseInfo,
        enabled = true
    )
}

@Composable
fun reinviteCard(
    modifier: Modifier,
    resendInvitePressed: () -> Unit,
) {
    itemCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = R.drawable.sn_icon_arrow_around),
        text = stringResource(R.string.contact_page_reinvite),
        actionClick = resendInvitePressed
    )
}

@Composable
fun saveCard(
    contact: Contact,
    modifier: Modifier,
) {
    // Captured by the click lambda; the toast in the catch block needs it too.
    val context = LocalContext.current
    itemCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = R.drawable.sn_icon_download),
        text = stringResource(R.string.contact_save_contact),
        actionClick = {
            try {
                // Insert.ACTION with the Contacts content type opens a new-contact screen
                // prefilled with name, email and the preferred number tagged TYPE_MAIN. Subtype
                // numbers such as cell or office are not passed.
                val contactIntent = Intent(ContactsContract.Intents.Insert.ACTION)
                contactIntent.type = ContactsContract.Contacts.CONTENT_TYPE
                contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, contact.fullName)
                contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
                contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.unformattedPhone)
                contactIntent.putExtra(
                    ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
                )
                context?.startActivity(contactIntent)
            }
            catch (e: ActivityNotFoundException) {
                // Reached when no installed app handles the insert intent; a short toast is shown
                // instead of letting startActivity throw out of the click handler.
                Toast.makeText(context, R.string.no_contact_client_installed, Toast.LENGTH_SHORT).show()
            }
        })
}

/**
 * The caller's lambda is wrapped rather than passed directly; enabled = true, as in
 * licenseInfoCard.
 */
@Composable
fun webLinksCard(
    modifier: Modifier,
    clickAction: () -> Unit
) {
    itemCard(
        modifier = modifier,
        icon = ImageVector.vectorResource(id = R.drawable.sn_icon_list),
        text = stringResource(R.string.contact_web_links),
        actionClick = { clickAction() },
        enabled = true
    )
}

/**
 * Forwards enabled and the click to the card button along with two fixed true flags. emphasized
 * becomes iconTextRow's selected flag, which controls the accent tint.
 */
@Composable
fun slotButtonRow(
    icon: ImageVector? = null,
    subtitle: String? = null,
    text: String,
    actionClick: () -> Unit,
    enabled: Boolean = false,
    emphasized: Boolean = false,
) {
    CardButton(true, true, enabled, actionClick) {
        iconTextRow(icon, subtitle, text, emphasized)
    }
}

/**
 * Adds the shared card shape, zero elevation and full width around one slotButtonRow. Every
 * argument is forwarded unchanged.
 */
@Composable
fun itemCard(
    modifier: Modifier,
    icon: ImageVector? = null,
    subtitle: String? = null,
    text: String,
    actionClick: () -> Unit,
    enabled: Boolean = false,
    emphasized: Boolean = false,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = ThemeTokens.shapes.card,
        elevation = 0.dp
    ) {
        slotButtonRow(icon, subtitle, text, actionClick, enabled, emphasized)
    }
}

/**
 * The label shows the number as formatPhoneNumber renders it, while the dial intent uses the raw
 * string. ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
 */
@Composable
private fun phoneCard(
    text: String,
    subtitle: String?,
) {
    val context = LocalContext.current
    slotButtonRow(
        icon = ImageVector.vectorResource(id = R.drawable.sn_icon_phone),
        subtitle = subtitle,
        text = formatPhoneNumber(text),
        actionClick = {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$text")
            context?.startActivity(intent)
        })
}

@Composable
private fun textCard(
    text: String,
    subtitle: String?,
) {
    val context = LocalContext.current
    slotButtonRow(
        ImageVector.vectorResource(id = R.drawable.sn_icon_speech_bubble),
        subtitle,
        formatPhoneNumber(text),
        {
            // ACTION_SENDTO with an smsto: URI limits matching apps to messaging clients.
            val textIntent = Intent(Intent.ACTION_SENDTO)
            // Uri.encode escapes characters outside the unreserved set, so "+1 555" becomes
            // "%2B1%20555" inside the URI.
            textIntent.data = Uri.parse("smsto:${Uri.encode(text)}")
            context?.startActivity(textIntent)
        })
}

/**
 * Normalizes first and checks the length. If the normalized form has exactly 10 characters, the
 * original string is passed to formatAsPhoneNumber; any other length returns the normalized string
 * itself, not the original.
 */
private fun formatPhoneNumber(phNum: String): String =
    phNum.normalizePhoneNumber().let { if (it.length == 10) phNum.formatAsPhoneNumber() else it }

/**
 * Lays out icon, optional subtitle and main text left to right in one top-aligned Row, so the
 * subtitle sits beside the text rather than above it. selected tints both the icon and the main
 * text with the accent color; the subtitle always uses subtitleColor.
 */
@Composable
private fun iconTextRow(
    icon: ImageVector? = null,
    subtitle: String? = null,
    text: String,
    selected: Boolean = false
    ) {
    Row(modifier = Modifier
        .fillMaxSize(),
        verticalAlignment = Alignment.Top) {

        icon?.let {
            // contentDescription is null, so accessibility services skip the icon and announce
            // only the texts.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp),
                tint = if (selected) ThemeTokens.colors.accent else ThemeTokens.colors.content
            )
        }

        subtitle?.let {
            Text(
                text = subtitle,
                color = subtitleColor,
                style = ThemeTokens.typography.body)
        }

        Text(
            text = text,
            style = ThemeTokens.typography.body,
            color = if (selected) ThemeTokens.colors.accent
                else ThemeTokens.colors.content)
    }
}
