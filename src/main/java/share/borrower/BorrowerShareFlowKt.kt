/*
 * Renders the screen that shares the app link by text message or email, and sends that message.
 * BorrowerSimplifiedShareFlowMainScreen reads state from BorrowerShareViewModel, asks for contacts
 * access and reacts to the sendTextMessage and emailSent flags. It then passes the state and a set
 * of view-model callbacks down to BorrowerShareScreen. That screen lays out a method picker, name
 * and phone-or-email inputs with search dropdowns, a link box and the bottom buttons. Child
 * composables hold no data of their own: every edit goes back up through the callbacks, and the
 * view model's new state drives the next recomposition.
 */
package share.borrower

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.ralmetia.loans.client.app.R
import snui.widget.BottomNavSize
import snui.widget.Loader
import snui.widget.SNUIButton
import ui.widget.textIconButton as SNUIIconButton
import snui.widget.SNUIRadioButtonState
import snui.widget.SNUIRadioGroup
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIToolbarState
import composables.SNUIScaffold
import composables.rememberSNUIScaffoldState
import format.util.applyTestTag as automationTag
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import androidx.core.net.toUri as asUri
import app.drawing.findActivity
import app.drawing.showShortToast as showToast

/**
 * Shows a heading and a two-option radio group. Each key is the enum constant as a string, and the
 * click handler turns it back with ShareMethod.valueOf, so the two forms must match or valueOf
 * throws. When shareMethod is None, neither option is selected.
 */
@Composable
private fun ShareMethodSelection(
    shareMethod: ShareMethod,
    onShareMethodSelected: (ShareMethod) -> Unit
) {
    Text(
        text = stringResource(R.string.borrower_share_method_header),
        modifier = Modifier.automationTag("Share App: Share Text"),
        color = ThemeTokens.colors.textPrimary,
        style = ThemeTokens.typography.heading
    )
    val items = listOf(
        SNUIRadioButtonState(
            key = "${ShareMethod.Text}",
            displayText = stringResource(R.string.borrower_share_method_text),
            iconID = ThemeTokens.icons.message.drawableRes,
            iconContentDescription = ThemeTokens.icons.message.name,
            selected = shareMethod == ShareMethod.Text
        ),
        SNUIRadioButtonState(
            key = "${ShareMethod.Email}",
            displayText = stringResource(R.string.borrower_share_method_email),
            iconID = ThemeTokens.icons.email.drawableRes,
            iconContentDescription = ThemeTokens.icons.email.name,
            selected = shareMethod == ShareMethod.Email
        )
    )
    SNUIRadioGroup(
        items = items,
        onSelected = { key -> onShareMethodSelected(ShareMethod.valueOf(key)) }
    )
}

/**
 * Keeps only small UI flags of its own, such as dropdown visibility and scroll position.
 * Everything it shows comes from state, and every change goes out through the callbacks.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun BorrowerShareScreen(
    state: BorrowerShareFlowScreenState,
    onShareMethodSelected: (ShareMethod) -> Unit,
    onContactSelected: (String?, String?, String?) -> Unit,
    onInfoChanged: (String, SearchType, ShareMethod) -> Unit,
    onClearSearchResults: () -> Unit,
    onSendClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onBackPress: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on searchType and searchResults, so each new result list resets all three flags. For
    // example, searchType Phone with three results opens only the phone dropdown. The setter lets
    // an input close its dropdown until the next results arrive.
    val (nameSearchVisible, setNameSearchVisible) = remember(state.searchType, state.searchResults) {
        mutableStateOf(state.searchType == SearchType.Name && state.searchResults.isNotEmpty())
    }
    val (phoneSearchVisible, setPhoneSearchVisible) = remember(state.searchType, state.searchResults) {
        mutableStateOf(state.searchType == SearchType.Phone && state.searchResults.isNotEmpty())
    }
    val (emailSearchVisible, setEmailSearchVisible) = remember(state.searchType, state.searchResults) {
        mutableStateOf(state.searchType == SearchType.Email && state.searchResults.isNotEmpty())
    }
    val scrollState = rememberScrollState()
    // The click handler has no ripple and only clears focus, which also dismisses the keyboard.
    // The IME padding lifts the whole layout above the keyboard.
    SNUIScaffold(
        // Tapping outside the inputs drops the focus
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { focusManager.clearFocus() }
            .padding(WindowInsets.ime.asPaddingValues()),
        scaffoldState = rememberSNUIScaffoldState(),
        toolbarContent = {
            SNUIToolBar(SNUIToolbarState(navIconClick = { onBackPress() }))
        }
    ) {
        // The loader is drawn alongside the form, not instead of it, so the inputs stay composed
        // while loading.
        if (state.loading) {
            Loader()
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 12.dp)
        ) {
            // weight(1f) gives this scrolling column all height left over after the bottom
            // buttons, so the buttons stay pinned while the inputs scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                ShareMethodSelection(state.shareMethod, onShareMethodSelected)
                // The inputs appear only after a method other than None is picked. The picker
                // itself stays visible above them.
                AnimatedVisibility(
                    visible = state.shareMethod != ShareMethod.None
                ) {
                    Column {
                        NameInput(
                            state.name,
                            nameSearchVisible,
                            state.searchResults,
                            state.shareMethod,
                            focusManager,
                            onInfoChanged,
                            onClearSearchResults,
                            setNameSearchVisible,
                            onContactSelected
                        )
                        // Email shows the email field; any other visible method, in practice Text,
                        // shows the phone field. Both also receive the current name.
                        if (state.shareMethod == ShareMethod.Email) {
                            EmailInput(
                                state.name,
                                state.email,
                                state.emailValid,
                                emailSearchVisible,
                                state.searchResults,
                                focusManager,
                                keyboardController,
                                onInfoChanged,
                                onClearSearchResults,
                                setEmailSearchVisible,
                                onContactSelected
                            )
                        } else {
                            PhoneInput(
                                state.name,
                                state.phone,
                                state.phoneValid,
                                phoneSearchVisible,
                                state.searchResults,
                                focusManager,
                                keyboardController,
                                onInfoChanged,
                                onClearSearchResults,
                                setPhoneSearchVisible,
                                onContactSelected
                            )
                        }
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(32.dp)
                )
                ShareLinkBox(state.shareLink)
            }
            // Placed outside the scrolling column, so the send and settings buttons are never
            // scrolled away.
            ShareBottomButtons(
                shareMethod = state.shareMethod,
                phone = state.phone,
                email = state.email,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                onSend = onSendClick,
                onSettings = onSettingsClick
            )
        }
    }
}

/**
 * Connects the view model to the screen and runs the side effects its flags call for: the
 * permission request, the SMS intent and navigation back after an email.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun BorrowerSimplifiedShareFlowMainScreen(
    viewModel: BorrowerShareViewModel = viewModel(),
    settingsButtonClick: () -> Unit,
    onBackPress: () -> Unit,
    emailSent: () -> Unit
) {
    val contactsPermission = rememberPermissionState("android.permission.READ_CONTACTS")
    val state = viewModel.state
    if (contactsPermission.status == PermissionStatus.Granted) {
        // Called during composition, but only while the state does not yet report the permission,
        // so later recompositions skip it once the view model has updated that flag.
        if (!state.contactsPermissionGranted) {
            viewModel.setSearchActive(true)
        }
    } else {
        // Ask for contacts access while it is not granted
        LaunchedEffect(Unit) {
            contactsPermission.launchPermissionRequest()
        }
    }
    // A SideEffect runs after every successful recomposition in which the flag is still true. This
    // branch only reads the flag and never clears it.
    if (state.sendTextMessage) {
        val context = LocalContext.current
        SideEffect {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The number goes into the smsto URI and also into the sms_to and address extras,
            // which different messaging apps may read.
            intent.data = "smsto:${state.phone}".asUri()
            // Prefers the partner's short URL and falls back to the profile's own. The result is
            // formatted into the message string resource.
            val shareUrl = viewModel.profile?.partner?.shortUrl ?: viewModel.profile?.shortUrl
            val message = context.getString(R.string.borrower_to_borrower_text_message, shareUrl)
            intent.putExtra("sms_to", state.phone)
            intent.putExtra("address", state.phone)
            intent.putExtra("sms_body", message)
            // Allows startActivity to launch from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Goes back only after the messaging app starts. If no app handles ACTION_SENDTO, a
            // toast appears and the user stays on this screen.
            try {
                context.startActivity(intent)
                onBackPress()
            } catch (e: ActivityNotFoundException) {
                context.showToast("No activity found")
            }
        }
    }
    if (state.emailSent) {
        // Reports the sent email first, then leaves the screen.
        SideEffect {
            emailSent()
            onBackPress()
        }
    }
    // Clearing search results sets an empty list. That changes the remember keys in
    // BorrowerShareScreen and closes any open dropdown.
    BorrowerShareScreen(
        state = state,
        onShareMethodSelected = { viewModel.setShareMethod(it) },
        onContactSelected = { name, phone, email -> viewModel.updateContacts(name, phone, email) },
        onInfoChanged = { info, type, method -> viewModel.submitSearch(info, type, method) },
        onClearSearchResults = { viewModel.setResults(emptyList()) },
        onSendClick = { viewModel.shareApp() },
        onSettingsClick = settingsButtonClick,
        onBackPress = onBackPress
    )
}

/**
 * Holds the send button and an underlined settings link, stacked and centered.
 */
@Composable
private fun ShareBottomButtons(
    shareMethod: ShareMethod,
    phone: String,
    email: String,
    modifier: Modifier = Modifier,
    onSend: () -> Unit,
    onSettings: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // && binds tighter than ||, so sending needs an email with a non-blank address or a text
        // with a non-blank phone; None never enables it. Only blankness is checked here. For
        // example, Email with "x" and an empty phone is enabled, while Text with "  " is not.
        val enabled = shareMethod == ShareMethod.Email && email.isNotBlank() ||
            shareMethod == ShareMethod.Text && phone.isNotBlank()
        SNUIButton(
            onClick = { onSend() },
            text = stringResource(R.string.borrower_share_app),
            enabled = enabled,
            size = BottomNavSize.FULLSCREEN
        )
        // IntrinsicSize.Max sizes the box to the label, so the Divider aligned to BottomStart acts
        // as an underline as wide as the text.
        Box(
            modifier = Modifier
                .clickable { onSettings() }
                .width(IntrinsicSize.Max)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.borrower_share_settings),
                modifier = Modifier.automationTag("Button: Share Settings"),
                color = ThemeTokens.colors.textPrimary,
                style = ThemeTokens.typography.buttonLabel
            )
            Divider(
                modifier = Modifier.align(Alignment.BottomStart),
                color = ThemeColors.brandColor()
            )
        }
    }
}

/**
 * Shows a header, a bordered row with the link and a share button, and trailing space.
 */
@Composable
private fun ShareLinkBox(link: String) {
    val context = LocalContext.current
    Text(
        text = stringResource(R.string.borrower_share_link_header),
        modifier = Modifier.automationTag("Share App: Share Link Box Text"),
        color = ThemeColors.darkText(),
        style = ThemeTokens.typography.body
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(ThemeColors.lightBackground())
            .border(
                width = 1.dp,
                color = ThemeColors.brandColor()
            ),
        contentAlignment = Alignment.Center
    ) {
        Row {
            // weight(1f) lets the link take whatever width the button leaves. Long links are cut
            // to one line with an ellipsis.
            Text(
                text = link,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp)
                    .align(Alignment.CenterVertically)
                    .automationTag("Shareable Link"),
                color = ThemeColors.darkText(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeTokens.typography.body
            )
            // The button is labelled as a copy action, but its click opens a system share chooser
            // with the link. If findActivity returns null, the click does nothing.
            SNUIIconButton(
                icon = ImageVector.vectorResource(id = ThemeTokens.icons.copy.drawableRes),
                text = stringResource(R.string.copy_link_label),
                modifier = Modifier
                    .background(ThemeTokens.colors.actionBackground)
                    // Separator line along the button's left edge
                    .drawBehind {
                        // Draws a vertical line from the top-left to the bottom-left of the
                        // button's own bounds, 1dp wide, to split it from the link text.
                        drawLine(
                            color = ThemeColors.brandColor(),
                            start = Offset.Zero,
                            end = Offset(0f, size.height),
                            strokeWidth = 1.dp.toPx()
                        )
                    }
                    .padding(start = 8.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                onClick = {
                    val activity = context.findActivity()
                    if (activity != null) {
                        // Shares the bare link as plain text. No chooser title is set, because
                        // createChooser receives null.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_TEXT, link)
                        intent.type = "text/plain"
                        // Started from the Activity found above, so no NEW_TASK flag is needed
                        // here, unlike the SMS intent.
                        activity.startActivity(Intent.createChooser(intent, null))
                    }
                }
            )
        }
    }
    // Adds space after the box within the parent's 16dp spacing, so the column's last item does
    // not sit flush against the bottom of the scroll area.
    Spacer(modifier = Modifier.height(16.dp))
}
