/*
 * Shows a partner's license number and address as editable fields and lets the user save changes.
 * LicensePage keeps a PartnerLicenseState copy of the profile, and WriteLicensePage's inputs write
 * into that copy. After each edit, isProfileChanged compares the copy with the original profile
 * and sets the editing flag, which shows or hides a save bar at the bottom. Saving builds a new
 * PartnerProfile from the copy, passes it to the caller's callback and clears the flag.
 * isStateValid keeps the save button disabled while the state dropdown is on its placeholder
 * entry.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.model2.PartnerLicenseState
import app.model2.PartnerProfile
import app.drawing.StringUtils
import snui.theme.ThemeColors
import snui.widget.SNUIButton
import snui.widget.SNUIDropdown
import snui.widget.SNUIInput
import com.ralmetia.loans.client.resources.R

@Composable
fun LicensePage(profile: PartnerProfile, updateLicenseInfoCallback: (profile: PartnerProfile)-> Unit) {
    var editing by remember { mutableStateOf(false) }
    val editingCallback: (editing: Boolean) -> Unit = { editing = it }
    // remember has no key, so the edit copy is built once from the first profile and is not
    // rebuilt when a different profile is passed later; it also keeps the edited values after a
    // save.
    val localProfileState = remember { PartnerLicenseState(profile) }
    ConstraintLayout (
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = ThemeColors.surface ))
    {
        val (content, button) = createRefs()
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the column span the full height between parent top
                    // and bottom, giving verticalScroll a bounded height; the save bar is drawn
                    // over its lower part rather than shrinking it.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState())
        ) {
            WriteLicensePage(localProfileState, profile, editing, editingCallback)
        }
        // The bar only exists while the copy differs from the profile, so changing every field
        // back by hand hides it again.
        if(editing) {
            // save bar pinned to the bottom of the page
            Column(
                modifier = Modifier
                    .background(color = ThemeColors.surfaceElevation1)
                    .padding(horizontal = 16.dp)
                    .constrainAs(button) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .height(LocalConfiguration.current.screenHeightDp.dp * 0.15f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                // A blank state counts as valid; only the placeholder string disables the button.
                val saveEnabled = isStateValid(localProfileState, LocalContext.current)
                // The new profile keeps the original id and takes every other field from the edit
                // copy; editing is cleared only after the callback has run.
                SNUIButton(
                    text = LocalContext.current.getString(R.string.settings_save_changes),
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    enabled = saveEnabled,
                    isPrimary = true,
                    onClick = {
                        val updatedProfile = PartnerProfile(
                            profile.id,
                            license = localProfileState.license,
                            street1 = localProfileState.street1,
                            street2 = localProfileState.street2,
                            city = localProfileState.city,
                            state = localProfileState.state,
                            zip = localProfileState.zip
                        )
                        updateLicenseInfoCallback(updatedProfile)
                        editing = false
                    }
                )
            }
        }
    }
}

@Composable
fun WriteLicensePage(profile: PartnerLicenseState, readProfile: PartnerProfile, editing: Boolean, setEditing: (editing: Boolean) -> Unit) {
    val focusManager = LocalFocusManager.current
    // Done on the keyboard only drops focus; it does not move to the next field.
    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
        }
    )

    Column(
        Modifier.pointerInput(Unit) {
            // tapping outside a field dismisses the keyboard
            detectTapGestures(onTap = {
                focusManager.clearFocus()
            })
        },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each input writes straight into the shared copy and then recomputes the editing flag, so
        // the save bar in LicensePage can appear or disappear with every keystroke.
        SNUIInput(
            LocalContext.current.getString(R.string.license_license_number_title),
            LocalContext.current.getString(R.string.license_license_number_title),
            Modifier.fillMaxWidth(),
            value = profile.license,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.license = it
                setEditing(isProfileChanged(profile, readProfile))
            }
        )

        // state selector
        val states = StringUtils.getStates()
        // The stored state may be a bare code, a full name or the "code - name" label that the
        // dropdown produces, so all three forms are tried; null means no entry matched.
        val stateIndex =
            states.indices.firstOrNull { i -> states[i] == profile.state || StringUtils.getStateName(
                states[i]
            ) == profile.state  || ("${states[i]} - ${StringUtils.getStateName(
                states[i]
            )}") == profile.state  }
        val stateError =
            LocalContext.current.getString(R.string.settings_profile_license_select_state_error)
        val defaultValue =
            LocalContext.current.getString(R.string.settings_profile_license_select_state_default)
        // Entry 0 is the placeholder, so dropdown positions are one past the states index: a match
        // at states index 2 selects entry 3, and no match selects entry 0.
        val stateEntries = listOf(defaultValue) + states.map { "$it - ${StringUtils.getStateName(it)}"  }
        var stateExpanded by remember { mutableStateOf(false) }
        SNUIDropdown(
            stateEntries,
            LocalContext.current.getString(R.string.license_state_title),
            {
                // stateExpanded becomes true only when the placeholder is chosen, and it is passed
                // back to SNUIDropdown together with stateError.
                stateExpanded =  it == defaultValue
                if(profile.state != it) {
                    // The whole selected label is stored, placeholder text included, which is why
                    // isProfileChanged and isStateValid compare against formatted strings rather
                    // than bare codes.
                    profile.state = it
                }
                setEditing(isProfileChanged(profile, readProfile))
            },
            stateIndex?.plus(1) ?: 0,
            stateExpanded,
            stateError
        )

        SNUIInput(
            LocalContext.current.getString(R.string.license_street1_title),
            LocalContext.current.getString(R.string.license_street1_title),
            Modifier.fillMaxWidth(),
            value = profile.street1,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.street1 = it
                setEditing(isProfileChanged(profile, readProfile))
            }
        )

        SNUIInput(
            LocalContext.current.getString(R.string.license_street2_title),
            LocalContext.current.getString(R.string.license_street2_title),
            Modifier.fillMaxWidth(),
            value = profile.street2,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.street2 = it
                setEditing(isProfileChanged(profile, readProfile))
            }
        )

        SNUIInput(
            LocalContext.current.getString(R.string.license_city_title),
            LocalContext.current.getString(R.string.license_city_title),
            Modifier.fillMaxWidth(),
            value = profile.city,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.city = it
                setEditing(isProfileChanged(profile, readProfile))
            }
        )

        // While editing, the bottom padding adds the save bar's height (15% of screen height) to
        // the 16dp base. On an 800dp screen that is 120 + 16 = 136dp, so the last field can scroll
        // clear of the bar.
        SNUIInput(
            LocalContext.current.getString(R.string.license_zip_title),
            LocalContext.current.getString(R.string.license_zip_title),
            Modifier.fillMaxWidth().padding(bottom = (if (editing) LocalConfiguration.current.screenHeightDp.dp * 0.15f else 0.dp) + 16.dp),
            value = profile.zip,
            keyboardActions = keyboardActions,
            onValueChange = {
                profile.zip = it
                setEditing(isProfileChanged(profile, readProfile))
            }
        )
    }
}

/**
 * Only the state is compared loosely. A saved code C counts as unchanged when the copy holds C,
 * the name for C, or "C - name"; any other text, including the placeholder, counts as a change.
 */
private fun isProfileChanged(localSettings: PartnerLicenseState, profile: PartnerProfile): Boolean {
    return localSettings.license != profile.license ||
            localSettings.street1 != profile.street1 ||
            localSettings.street2 != profile.street2 ||
            localSettings.city != profile.city ||
            localSettings.zip != profile.zip ||
            ((localSettings.state != profile.state &&
                    StringUtils.getStateName(profile.state) != localSettings.state &&
                    "${profile.state} - ${StringUtils.getStateName(profile.state)}" != localSettings.state))
}

/**
 * Returns false only for a non-blank state equal to the placeholder string; an empty state passes.
 */
private fun isStateValid(localSettings: PartnerLicenseState, context: Context): Boolean {
    return (localSettings.state.isBlank() ||
            localSettings.state != context.getString(R.string.settings_profile_license_select_state_default))
}
