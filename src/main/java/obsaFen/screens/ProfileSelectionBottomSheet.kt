/*
 * Shows a bottom sheet that lists contacts as tappable rows, each with an avatar, a "Contact"
 * label and a chevron, and passes the tapped contact to the caller's onClick.
 * ProfileSelectionBottomSheet copies the list once and renders one ProfileRow per entry, with
 * dividers between rows.
 */
package obsaFen.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.resources.R
import composables.snuiBottomSheet
import contacts.ContactInfo
import snui.theme.dividerColor as DividerColor
import snui.theme.ThemeTokens
import snui.widget.AvatarSize
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState

@Composable
private fun ProfileRow(contact: ContactInfo, onClick: (ContactInfo) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick(contact) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SNUIAvatar(
            snuiAvatarState = SNUIAvatarState(
                url = contact.profileImgUrl?.ifEmpty { null },
                firstName = contact.firstName,
                lastName = contact.lastName,
                avatarSize = AvatarSize.Small
            ), modifier = Modifier.padding(top = 16.dp, bottom = 16.dp, start = 0.dp, end = 8.dp)
        )
        Text(
            text = "Contact ${contact.firstName}",
            style = ThemeTokens.typography.body,
            modifier = Modifier.weight(1f),
            color = ThemeTokens.colors.textStyleDefault
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_right),
            contentDescription = null,
            modifier = Modifier.height(20.dp),
            tint = ThemeTokens.colors.textStyleDefault,
        )
    }
}

@Composable
fun ProfileSelectionBottomSheet(
    profiles: List<ContactInfo>,
    onClick: (ContactInfo) -> Unit,
) {
    // The copy is made on first composition only, and remember has no key, so a different profiles
    // list passed later is not shown until this sheet leaves composition.
    val profileRowItems = remember { profiles.toMutableList() }
    snuiBottomSheet(
        content = {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With three profiles, lastIndex is 2, so dividers follow rows 0 and 1. An empty
                // list draws an empty column.
                profileRowItems.forEachIndexed { index, item ->
                    ProfileRow(contact = item, onClick = onClick)
                    // No divider after the last row
                    if (index != profileRowItems.lastIndex) {
                        Divider(color = DividerColor, thickness = 1.dp)
                    }
                }
            }
        }
    )
}
