/*
 * Renders a titled list of contacts to pick from, and the nullable suggestion list decides what
 * appears. Null means still loading and shows ten skeleton rows. An empty list shows the
 * empty-search view, and a non-empty list shows one tappable row per contact. Real and skeleton
 * rows share one private row renderer, which draws placeholder shapes when it is given a null
 * contact. Subtitles go through roleText, and taps reach the caller only through
 * onContactSelected.
 */
package chat.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import chat.R
import chat.ui.ChatListEmptySearch
import format.util.debouncedClickable
import format.util.themedPlaceholder
import app.chat.ContactEntry
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.theme.subtitleColor
import snui.widget.AvatarSize
import snui.widget.SNUIGroupAvatar

/**
 * Draws one row with an avatar, a name and an optional subtitle. A null contact stands for a
 * loading row, so every part becomes a fixed-size placeholder instead of real content.
 */
@Composable
private fun drawContactDisplay(
    selectedContact: ContactEntry?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.height(IntrinsicSize.Min).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no contact the avatar list is empty, so the placeholder modifier below gives the
        // avatar its visible ExtraSmall circle.
        val avatars = selectedContact?.getAvatars() ?: emptyList()
        val avatarSize = AvatarSize.ExtraSmall
        SNUIGroupAvatar(
            modifier = Modifier
                .padding(end = 16.dp)
                .then(
                    // skeleton avatar while no contact is known
                    if (selectedContact == null) Modifier.size(avatarSize.size).themedPlaceholder(true, CircleShape) else Modifier
                ),
            snuiAvatarStates = avatars,
            avatarSize = avatarSize
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // For a null contact the text is empty and a fixed 180 by 16 dp placeholder stands in
            // for the name.
            Text(
                text = selectedContact?.displayName ?: "",
                modifier = if (selectedContact != null) Modifier else Modifier.size(180.dp, 16.dp).themedPlaceholder(true, CircleShape),
                color = ThemeColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens.typography.body
            )
            // The second line always shows a 240 by 16 dp placeholder while loading. A loaded
            // contact shows a subtitle only when it is not blank, so a blank subtitle leaves the
            // name alone in the column.
            if (selectedContact == null) {
                Box(Modifier.size(240.dp, 16.dp).themedPlaceholder(true, CircleShape))
            } else if (!selectedContact.subtitle.isBlank()) {
                Text(
                    text = roleText(selectedContact.subtitle),
                    color = subtitleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeTokens.typography.caption
                )
            }
        }
    }
}

/**
 * The list's state comes from suggestions: null means loading, an empty list means no results, and
 * anything else is shown as rows.
 */
@Composable
fun redrawContactDisplay(
    suggestions: List<ContactEntry>?,
    modifier: Modifier = Modifier,
    onContactSelected: (ContactEntry) -> Unit
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.availableContacts),
            modifier = Modifier.padding(vertical = 8.dp),
            color = ThemeColors.textSecondary,
            style = ThemeTokens.typography.body
        )
        // Only a non-null empty list counts as no results. A null list falls through to the
        // skeleton branch instead.
        if (suggestions != null && suggestions.isEmpty()) {
            // show empty state
            ChatListEmptySearch()
        } else {
            val numberOfSkeletons = 10
            // show a list of available contacts
            LazyColumn(
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                if (suggestions != null) {
                    // Keying by guid ties each row to its contact across updates. Guids must be
                    // unique within the list, because lazy lists reject duplicate keys.
                    items(suggestions, key = {
                        it.guid
                    }) { contact ->
                        drawContactDisplay(
                            contact,
                            Modifier
                                .padding(top = 16.dp, bottom = 8.dp)
                                .debouncedClickable(true) {
                                    // The whole row is the tap target, and it reports the contact
                                    // through the debounced click handler.
                                    onContactSelected(contact)
                                }
                        )
                    }
                } else {
                    // placeholder rows while the contacts are loading
                    items(arrayOfNulls<ContactEntry>(numberOfSkeletons)) { contact ->
                        drawContactDisplay(
                            contact,
                            Modifier.padding(top = 16.dp, bottom = 8.dp)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun roleText(role: String): String {
    // This maps known role keys to localized labels, for example "closer" to R.string.closer. Any
    // other value, such as "underwriter", is shown unchanged. It must be composable because
    // stringResource reads the current resources.
    return when (role) {
        "account_executive" -> stringResource(R.string.accountExecutive)
        "closer" -> stringResource(R.string.closer)
        "funder" -> stringResource(R.string.funder)
        "processor" -> stringResource(R.string.processor)
        "partner" -> stringResource(R.string.partner)
        "disclosure_desk" -> stringResource(R.string.disclosureDesk)
        "loa" -> stringResource(R.string.loa)
        "co_borrower" -> stringResource(R.string.coBorrower)
        "post_closer" -> stringResource(R.string.postCloser)
        "servicer" -> stringResource(R.string.servicer)
        "shipper" -> stringResource(R.string.shipper)
        "borrower" -> stringResource(R.string.borrower)
        else -> role
    }
}
