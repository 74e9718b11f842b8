/*
 * Three Compose search fields for email, name and phone let the user type a contact detail or pick
 * a matching contact from a dropdown, and SearchDropDownItem draws each contact row in those
 * dropdowns. All state is hoisted: current values, focus flags and search results come in as
 * parameters, and each edit goes out through updateAndSearch with a SearchType and ShareMethod.
 * Choosing a contact runs the same order in every field: clear focus, clear the results, mark that
 * field unfocused, then hand a name, phone and email triple to updateInfo, with null in the slots
 * that field does not supply.
 */
package share.borrower

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.contacts.profile.Contact
import com.ralmetia.loans.client.resources.R
import format.util.PhoneNumberTransformation
import format.util.applyTestTag
import app.drawing.StringUtils
import snui.theme.ThemeTokens
import snui.widget.AvatarSize
import snui.widget.SNUISearchDropdown
import snui.widget.SNUIAvatar
import snui.widget.SNUIAvatarState

/**
 * Email field. A selected contact's first email fills the email slot, the phone slot is always
 * null, and the name slot is filled only while the name is still blank.
 */
@Composable
internal fun EmailInput(
    name: String,
    email: String,
    enabled: Boolean,
    isFocused: Boolean,
    searchResults: List<Contact>,
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    updateAndSearch: (key: String, searchType: SearchType, shareMethod: ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setEmailInFocus: (focused: Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit,
) {
    val emailInputLabel = stringResource(R.string.borrower_share_method_email)
    val emailInputError = stringResource(R.string.borrower_share_method_email_input_error)
    // The dropdown shows only while the field is focused and has results. The focus change handler
    // records focus as reported, and an empty result list keeps the dropdown hidden.
    val showDropdown = isFocused && searchResults.isNotEmpty()

    SNUISearchDropdown(
        "",
        modifier = Modifier.onPreviewKeyEvent { event ->
            if (event.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_ENTER) {
                // Enter ends email entry: focus leaves the field and the soft keyboard, if one is
                // available, is hidden.
                focusManager.clearFocus()
                softwareKeyboardController?.hide()
            }
            // Returning false leaves the key event unconsumed, so it still reaches the text field
            // after this handler runs.
            false
        }.applyTestTag("Email Input"),
        label = emailInputLabel,
        value = email,
        enabled = enabled,
        supportingText = emailInputError,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            softwareKeyboardController?.hide()
        }),
        onValueChange = remember(email, updateAndSearch) {
            { text ->
                if (text != email) {
                    // The lambda is remembered per current email and callback, so the comparison
                    // above always uses the latest email, and passing the same text again starts
                    // no search.
                    updateAndSearch(
                        text,
                        SearchType.Email,
                        ShareMethod.Email
                    )
                }
            }
        },
        dropdownContent = {
            for (contact in searchResults) {
                // Each row shows the contact's first email, or an empty string when the contact
                // has none; a contact without a name shows an empty name.
                SearchDropDownItem(
                    searchKey = email,
                    name = contact.name ?: "",
                    contactInfo = contact.emails.firstOrNull()?.second ?: "",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        focusManager.clearFocus()
                        clearSearchResults()
                        setEmailInFocus(false)
                        // The contact's name is only taken over when no name was entered yet
                        updateInfo(
                            if (name.isBlank()) contact.name else null,
                            null,
                            contact.emails.firstOrNull()?.second,
                        )
                    }
                )
            }
        },
        showDropdown =showDropdown , onDismissRequest = {}, onFocusChange = { setEmailInFocus(it) }
    )
}

/**
 * Name field. Unlike the other two fields it passes the caller's shareMethod into the search and
 * uses it to decide which contact detail each row shows and which one a selection fills.
 */
@Composable
internal fun NameInput(
    name: String,
    isFocused: Boolean,
    searchResults: List<Contact>,
    shareMethod: ShareMethod,
    focusManager: FocusManager,
    updateAndSearch: (key: String, searchType: SearchType, shareMethod: ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setNameInFocus: (focused: Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit,
) {
    val nameInputLabel = stringResource(R.string.borrower_share_name)
    val showDropdown = isFocused && searchResults.isNotEmpty()
    SNUISearchDropdown(
        "",
        modifier = Modifier.onPreviewKeyEvent { event ->
            if (event.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_ENTER || event.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_TAB) {
                focusManager.moveFocus(FocusDirection.Next)
            }
            // Returning false leaves the key event unconsumed, so it still reaches the text field.
            false
        }.applyTestTag("Name Input"),
        label = nameInputLabel,
        value = name,
        leadingModifier = Modifier.padding(bottom = 16.dp),
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager.moveFocus(FocusDirection.Next)
        }),
        onValueChange = remember(name, updateAndSearch, shareMethod) {
            { text ->
                if (text != name) {
                    // The search type is always Name, while the share method comes from the
                    // caller, so the same typed name can search in either the text or the email
                    // context.
                    updateAndSearch(
                        text,
                        SearchType.Name,
                        shareMethod
                    )
                }
            }
        },
        dropdownContent = {
            for (contact in searchResults) {
                // For Text the row shows the first phone number; for any other share method it
                // shows the first email, and an empty string when the contact has none.
                val contactInfo = if (shareMethod == ShareMethod.Text) {
                    contact.phones.firstOrNull()?.second ?: ""
                } else {
                    contact.emails.firstOrNull()?.second ?: ""
                }
                // Picking a contact always overwrites the name, even a name already typed. With
                // Text the call is (name, first phone, null), and with Email it is (name, null,
                // first email).
                SearchDropDownItem(
                    searchKey = name,
                    name = contact.name ?: "",
                    contactInfo = contactInfo,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        focusManager.clearFocus()
                        clearSearchResults()
                        setNameInFocus(false)
                        updateInfo(
                            contact.name,
                            if (shareMethod == ShareMethod.Text) contact.phones.firstOrNull()?.second else null,
                            if (shareMethod == ShareMethod.Email) contact.emails.firstOrNull()?.second else null
                        )
                    }
                )
            }
        },
        showDropdown =showDropdown , onDismissRequest = {}, onFocusChange = { setNameInFocus(it) }
    )
}

/**
 * Phone field, laid out like the email field but with a phone keyboard and a visual transformation
 * that formats the number for display.
 */
@Composable
internal fun PhoneInput(
    name: String,
    phone: String,
    enabled: Boolean,
    isFocused: Boolean,
    searchResults: List<Contact>,
    focusManager: FocusManager,
    softwareKeyboardController: SoftwareKeyboardController?,
    updateAndSearch: (key: String, searchType: SearchType, shareMethod: ShareMethod) -> Unit,
    clearSearchResults: () -> Unit,
    setPhoneInFocus: (focused: Boolean) -> Unit,
    updateInfo: (String?, String?, String?) -> Unit,
) {
    val phoneInputLabel = stringResource(R.string.borrower_share_method_text_input_label)
    val phoneInputError = stringResource(R.string.borrower_share_method_text_input_error)
    // The dropdown appears only while this field is focused and the result list is not empty.
    val showDropdown = isFocused && searchResults.isNotEmpty()

    SNUISearchDropdown(
        "",
        modifier = Modifier.onPreviewKeyEvent { event ->
            if (event.nativeKeyEvent.keyCode == NativeKeyEvent.KEYCODE_ENTER) {
                focusManager.clearFocus()
                // Enter ends phone entry: focus leaves the field and the soft keyboard, if one is
                // available, is hidden.
                softwareKeyboardController?.hide()
            }
            false
        }.applyTestTag("Phone Input"),
        label = phoneInputLabel,
        value = phone,
        enabled = enabled,
        supportingText = phoneInputError,
        visualTransformation = PhoneNumberTransformation(
            context = LocalContext.current
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            softwareKeyboardController?.hide()
        }),
        onValueChange = remember(phone, updateAndSearch) {
            { text ->
                if (text != phone) {
                    // The text passed here is the raw field value. PhoneNumberTransformation is a
                    // VisualTransformation, so it changes only what is drawn, and the search key
                    // is not the formatted display text.
                    updateAndSearch(
                        text,
                        SearchType.Phone,
                        ShareMethod.Text
                    )
                }
            }
        },
        dropdownContent = {
            for (contact in searchResults) {
                // A selection fills the phone slot with the contact's first number and the email
                // slot with null. The name slot is filled only while the name is blank, so an
                // entered name is kept.
                SearchDropDownItem(
                    searchKey = phone,
                    name = contact.name ?: "",
                    contactInfo = contact.phones.firstOrNull()?.second ?: "",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        focusManager.clearFocus()
                        clearSearchResults()
                        setPhoneInFocus(false)
                        // The contact's name is only taken over when no name was entered yet
                        updateInfo(
                            if (name.isBlank()) contact.name else null,
                            contact.phones.firstOrNull()?.second,
                            null
                        )
                    }
                )
            }
        },
        showDropdown =showDropdown , onDismissRequest = {}, onFocusChange = { setPhoneInFocus(it) }
    )
}

/**
 * One clickable dropdown row: an avatar built from the contact's name, then the name and a contact
 * detail, both with matches of searchKey passed through StringUtils.highlightMatches.
 */
@Composable
internal fun SearchDropDownItem(
    searchKey: String,
    name: String,
    contactInfo: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // split always returns at least one element, so first() and last() below never throw. "Ada
    // King" gives "Ada" and "King", "Cher" gives "Cher" for both, "" gives "" for both, and "Ada "
    // gives "Ada" and "".
    val names = name.split(" ")
    val color = ThemeTokens.colors
    val typography = ThemeTokens.typography.default
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar receives only the first and last pieces of the split name; middle pieces such
        // as "Lovelace" in "Ada Lovelace King" are not passed to it.
        SNUIAvatar(
            snuiAvatarState = SNUIAvatarState(
                firstName = names.first(),
                lastName = names.last(),
                avatarSize = AvatarSize.ExtraSmall
            )
        )
        // The start padding keeps the text column apart from the avatar, and Top arrangement
        // stacks the name above the detail.
        Column(
            modifier = Modifier.padding(
                start = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name has no line limit, so a long name can wrap and make the row taller.
            Text(
                text = StringUtils.highlightMatches(name, searchKey).toAnnotatedString(),
                modifier = Modifier.padding(bottom = 4.dp),
                color = color.primaryText,
                style = typography,
            )
            // The detail is kept to one line with an ellipsis, so a long email or number never
            // adds height to the row.
            Text(
                text = StringUtils.highlightMatches(contactInfo, searchKey).toAnnotatedString(),
                color = color.primaryText,
                style = typography,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
