/*
 * Draws a centred group of overlapping contact avatars, or two placeholder avatars while loading.
 * Every avatar sits at the Box's end and is shifted left by (avatarSize − 8) per index, so
 * neighbours overlap by 8 units. The Box width is set from the same step. A tap reaches onClick
 * either for the whole group or for one avatar, and the Boolean passed depends on showThreeDot.
 */
package dashboard2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import contacts.ContactId
import contacts.ContactInfo
import contacts.ContactType
import contacts.LOProfile
import format.util.applyTestTag
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState

@Composable
fun DashboardAvatars(
    modifier: Modifier,
    profilesProvider: () -> List<ContactInfo>,
    showThreeDot: Boolean,
    avatarSize: Float,
    loading: Boolean = false,
    onClick: (Boolean, List<ContactInfo>) -> Unit
) {
    // Two placeholder profiles are shown while loading
    val profiles =
        if (!loading) {
            // The provider is only called when not loading, so real contacts are never read while
            // placeholders are shown.
            profilesProvider.invoke()
        } else {
            // Two LOProfile placeholders make the loading state show two stacked avatars, each
            // rendered with loading = true.
            listOf(
                LOProfile(ContactId(ContactType.SERVICER, "")),
                LOProfile(ContactId(ContactType.SERVICER, ""))
            )
        }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        // With n > 1 profiles the Box is (avatarSize − 8) × n dp wide; for example, avatarSize 40
        // and 3 profiles give 96dp. A single profile leaves the Box wrapping its avatar. The group
        // click is attached only when showThreeDot is false or there is one profile, and it passes
        // false with the full list.
        Box(
            modifier = (
                if (profiles.size > 1)
                    Modifier.width((avatarSize - 8).times(profiles.size).dp)
                else Modifier
                )
                .then(
                    if (!showThreeDot || profiles.size == 1)
                        Modifier.clickable { onClick.invoke(false, profiles) }
                    else Modifier
                )
        ) {
            // With avatarSize 40, index 0 is at offset 0, index 1 at −32dp and index 2 at −64dp.
            // An empty image URL becomes null. A tap on one avatar passes !showThreeDot and a
            // one-item list.
            profiles.onEachIndexed { index, contactInfo ->
                SNUIAvatar(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .offset(-(avatarSize - 8).times(index).dp)
                        .applyTestTag("Avatar Image $index"),
                    snuiAvatarState = SNUIAvatarState(
                        contactInfo.profileImgUrl?.ifEmpty { null },
                        firstName = contactInfo.firstName,
                        lastName = contactInfo.lastName,
                        loading = loading,
                        showThreeDot = showThreeDot
                    ),
                    onClick = { onClick.invoke(showThreeDot.not(), listOf(contactInfo)) },
                    size = avatarSize.dp
                )
            }
        }
    }
}
