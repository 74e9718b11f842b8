/*
 * Draws a Compose settings screen for one borrower, built entirely from caller-supplied data and
 * callbacks, with no state of its own. The screen has a tappable header card with the borrower's
 * avatar, name and type, then a card of contact actions, a card of services, letters and notes
 * entries, and an optional delete-application card. borrowerSettingsScreen is the entry point. It
 * turns the borrower's optional phone and email into no-argument handlers, so that a contact row
 * appears only when its value exists. Every action row is drawn by renderSettingsAction, which
 * uses constraint layout for the icon, the text and an optional trailing chevron.
 */
package app.borrowers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralmetia.loans.client.app.R
import app.loan3.BorrowerType
import app.loan3.LoBorrower
import app.drawing.StringUtils
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.AvatarSize
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState

/**
 * Each contact row appears only when its callback is non-null, so the caller controls which rows
 * show by passing null. The borrower type's label, lowercased, fills the format argument of each
 * row's string. Only the message row gets a chevron.
 */
@Composable
internal fun renderBorrowerActions(
    messageClicked: (() -> Unit)?,
    callClicked: (() -> Unit)?,
    emailClicked: (() -> Unit)?,
    borrowerType: BorrowerType,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(ThemeTokens.colors.backgroundColor),
        shape = ThemeTokens.shapes.medium,
        elevation = ThemeTokens.elevation.card,
    ) {
        Column {
            if (messageClicked != null) {
                val type = borrowerType.label.lowercase()
                renderSettingsAction(
                    icon = ImageVector.vectorResource(R.drawable.sn_icon_speech_bubble),
                    text = stringResource(R.string.lo1003_message_borrower, type),
                    showChevron = true,
                    onClick = messageClicked,
                )
            }
            if (callClicked != null) {
                val type = borrowerType.label.lowercase()
                renderSettingsAction(
                    icon = ImageVector.vectorResource(R.drawable.sn_icon_phone),
                    text = stringResource(R.string.lo1003_call_borrower, type),
                    onClick = callClicked,
                )
            }
            if (emailClicked != null) {
                val type = borrowerType.label.lowercase()
                renderSettingsAction(
                    icon = ImageVector.vectorResource(R.drawable.sn_icon_mail),
                    text = stringResource(R.string.lo1003_email_borrower, type),
                    onClick = emailClicked,
                )
            }
        }
    }
}

/**
 * The call and email callbacks receive the phone number or email address taken from the borrower.
 * The delete callback is nullable, and passing null hides that card. Back navigation is routed
 * through backClicked from the top bar.
 */
@Composable
fun borrowerSettingsScreen(
    borrower: LoBorrower,
    switchBorrowerClicked: () -> Unit,
    messageClicked: (() -> Unit)?,
    callBorrowerClicked: (String) -> Unit,
    emailBorrowerClicked: (String) -> Unit,
    showServices: Boolean,
    servicesClicked: () -> Unit,
    showLetters: Boolean,
    lettersClicked: () -> Unit,
    notesClicked: () -> Unit,
    deleteApplicationClicked: (() -> Unit)?,
    backClicked: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.lo1003_settings))
                },
                navigationIcon = {
                    IconButton(onClick = backClicked) {
                        // The back icon has a null content description.
                        Icon(
                            painter = painterResource(R.drawable.sn_icon_chevron_left),
                            contentDescription = null
                        )
                    }
                },
                backgroundColor = ThemeTokens.colors.backgroundColor,
                contentColor = ThemeTokens.colors.onBackground,
            )
        },

        ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(ThemeColors.getScreenBackgroundColor())
                .padding(horizontal = 16.dp, vertical = 32.dp)
        ) {
            // The cards stack top to bottom in call order: the borrower header, contact actions,
            // loan-officer actions, then the optional delete card.
            switchBorrowerRow(borrower, switchBorrowerClicked)
            // Each let wraps the non-null phone or email in a no-argument lambda that captures the
            // value. A null phone or email gives a null lambda, and renderBorrowerActions then
            // skips that row. For example, a borrower with an email but no phone gets message and
            // email rows but no call row.
            renderBorrowerActions(
                messageClicked,
                borrower.phone?.let {
                    { callBorrowerClicked(it) }
                },
                borrower.email?.let { email -> { emailBorrowerClicked(email) } },
                borrower.type
            )
            renderLoActions(showServices, showLetters, servicesClicked, lettersClicked, notesClicked)
            // The delete card is shown only when a delete callback is supplied and the borrower
            // has no appUserGuid. The card uses the same surface styling as the other cards so the
            // spacing stays consistent.
            if (deleteApplicationClicked != null && borrower.appUserGuid == null) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .background(ThemeTokens.colors.backgroundColor),
                    shape = ThemeTokens.shapes.medium,
                    elevation = ThemeTokens.elevation.card,
                ) {
                    renderSettingsAction(
                        icon = ImageVector.vectorResource(R.drawable.sn_icon_trash),
                        text = stringResource(R.string.lo1003_delete_application),
                        showDelete = true,
                        onClick = deleteApplicationClicked,
                    )
                }
            }
        }
    }
}

/**
 * The services and letters rows are gated by their flags, and the notes row is always drawn. As a
 * result, this card is never empty.
 */
@Composable
private fun renderLoActions(
    showServices: Boolean,
    showLetters: Boolean,
    servicesClicked: () -> Unit,
    lettersClicked: () -> Unit,
    notesClicked: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(ThemeTokens.colors.backgroundColor),
        shape = ThemeTokens.shapes.medium,
        elevation = ThemeTokens.elevation.card,
    ) {
        Column {
            if (showServices) {
                renderSettingsAction(
                    icon = ImageVector.vectorResource(R.drawable.sn_icon_gauge),
                    text = stringResource(R.string.lo1003_services),
                    showChevron = true,
                    onClick = servicesClicked
                )
            }
            if (showLetters) {
                renderSettingsAction(
                    icon = ImageVector.vectorResource(R.drawable.sn_icon_document_image),
                    text = stringResource(R.string.lo1003_letters),
                    showChevron = true,
                    onClick = lettersClicked
                )
            }
            renderSettingsAction(
                icon = ImageVector.vectorResource(R.drawable.sn_icon_list),
                text = stringResource(R.string.lo1003_notes),
                showChevron = true,
                onClick = notesClicked
            )
        }
    }
}

/**
 * The whole padded row is clickable and calls onClick. showDelete paints both the icon and the
 * text in the theme's error color. showChevron adds a trailing chevron and changes where the text
 * ends. The flags are independent, so a row can have both.
 */
@Composable
private fun renderSettingsAction(
    icon: ImageVector,
    text: String,
    showChevron: Boolean = false,
    showDelete: Boolean = false,
    onClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp)
    ) {
        // All three references are created on every call, but chevronRef is attached to a
        // composable only when showChevron is true.
        val (iconRef, textRef, chevronRef) = createRefs()
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = if (showDelete) {
                ThemeTokens.colors.errorColor
            } else {
                // Outside delete styling, the tint is the ambient content color at the ambient
                // content alpha.
                LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            },
            modifier = Modifier.constrainAs(iconRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            },
        )
        Text(
            text = text,
            style = ThemeTokens.typography.body,
            color = if (showDelete) ThemeTokens.colors.errorColor else Color.Unspecified,
            modifier = Modifier.constrainAs(textRef) {
                // fillToConstraints makes the text take exactly the space between its start and
                // end links, so the end link chosen below decides its width.
                width = Dimension.fillToConstraints
                height = Dimension.value(24.dp)
                start.linkTo(iconRef.end, 8.dp)
                // The text stops at the chevron when one is shown, otherwise at the row's end.
                if (showChevron) {
                    end.linkTo(chevronRef.start, 8.dp)
                } else {
                    end.linkTo(parent.end)
                }
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        )
        if (showChevron) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_right),
                contentDescription = null,
                modifier = Modifier.constrainAs(chevronRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.value(24.dp)
                }
            )
        }
    }
}

/**
 * Both the whole card and the trailing IconButton call borrowerClicked, so a tap anywhere on the
 * row switches the borrower.
 */
@Composable
fun switchBorrowerRow(borrower: LoBorrower, borrowerClicked: () -> Unit) {
    val colors = ThemeTokens.colors
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.getBackgroundColor()),
        shape = ThemeTokens.shapes.medium,
        elevation = ThemeTokens.elevation.card,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { borrowerClicked() }
                .padding(16.dp)
        ) {
            val (avatarRef, nameRef, switchTextRef, switchButtonRef) = createRefs()
            // Avatar initials come from the first and last words of the name.
            val split = borrower.name.split(' ')
            val first = split.first()
            val last = if (split.size > 1) split.last() else ""
            SNUIAvatar(
                modifier = Modifier.constrainAs(avatarRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                snuiAvatarState = SNUIAvatarState(
                    firstName = StringUtils.fix(first),
                    lastName = StringUtils.fix(last),
                    avatarSize = AvatarSize.Medium,
                )
            )
            // The name column stretches from 18dp after the avatar to 8dp before the switch text.
            // Its two lines are each cut to one line with an ellipsis, so a long name cannot push
            // the switch text off the row.
            Column(
                modifier = Modifier.constrainAs(nameRef) {
                    width = Dimension.fillToConstraints
                    start.linkTo(avatarRef.end, 18.dp)
                    end.linkTo(switchTextRef.start, 8.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Text(
                    text = borrower.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeTokens.typography.title,
                )
                // The second line shows the borrower type label, unlowercased, in the brand color.
                Text(
                    text = borrower.type.label,
                    color = ThemeColors.getBrandColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeTokens.typography.caption,
                )
            }
            // The switch caption is anchored to the left edge of the chevron button, so together
            // they form the row's right-hand group.
            Text(
                text = stringResource(R.string.lo1003_switch_text),
                modifier = Modifier.constrainAs(switchTextRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(switchButtonRef.start)
                },
                style = ThemeTokens.typography.caption,
            )
            // The button's width is fixed at 24dp, and its end is linked to the parent's end.
            IconButton(
                onClick = { borrowerClicked() },
                modifier = Modifier.constrainAs(switchButtonRef) {
                    width = Dimension.value(24.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_right),
                    contentDescription = null
                )
            }
        }
    }
}
