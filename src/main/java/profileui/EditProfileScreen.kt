/*
 * Renders an editable partner profile form: two photo buttons, one text input per contact field,
 * and a save button. The field values live in a PartnerProfileState built from the incoming
 * profile; the inputs read and write that state directly, and save copies its values into a new
 * PartnerProfile that keeps the original id. Picking and uploading photos is left to the caller
 * through onPickPhoto.
 */
package profileui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model2.PartnerProfile
import app.model2.PartnerProfileState
import com.ralmetia.loans.client.R
import snui.theme.ThemeColors
import snui.widget.SNUIButton
import snui.widget.SNUIInput

/**
 * The partner's own profile: the two photos (each button hands its target, "profile" or "header",
 * to [onPickPhoto]) and the contact fields, edited locally and sent to [onSave] as a profile with
 * the same id.
 */
@Composable
fun EditProfileScreen(
    profile: PartnerProfile,
    onSave: (PartnerProfile) -> Unit,
    onPickPhoto: (target: String) -> Unit
) {
    // Labels and button texts are looked up through this context each time the screen recomposes.
    val context = LocalContext.current
    // Keyed by the profile, so a saved profile coming back starts the fields afresh.
    val state = remember(profile) { PartnerProfileState(profile) }
    // Each entry pairs a label resource with a reader and a writer on state, so the loop below
    // draws every input the same way; the order of this list is the order on screen.
    val fields: List<Triple<Int, () -> String, (String) -> Unit>> = listOf(
        Triple(R.string.app_settings_first_name, { state.name }, { v: String -> state.name = v }),
        Triple(R.string.app_settings_last_name, { state.lastName }, { v: String -> state.lastName = v }),
        Triple(R.string.app_settings_title, { state.title }, { v: String -> state.title = v }),
        Triple(R.string.app_settings_company_name, { state.companyName }, { v: String -> state.companyName = v }),
        Triple(R.string.email, { state.email }, { v: String -> state.email = v }),
        Triple(R.string.app_settings_phone, { state.phone }, { v: String -> state.phone = v }),
        Triple(R.string.phone_work, { state.officePhone }, { v: String -> state.officePhone = v }),
        Triple(R.string.website, { state.website }, { v: String -> state.website = v }),
        Triple(R.string.app_settings_bio, { state.bio }, { v: String -> state.bio = v }),
    )
    // Scrolling is applied before padding, so the 16 dp padding sits inside the scrolled content
    // and moves with it.
    Column(
        Modifier
            .fillMaxSize()
            .background(ThemeColors.surface)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SNUIButton(
            onClick = { onPickPhoto("profile") },
            text = context.getString(R.string.app_settings_profile_photo),
            modifier = Modifier.fillMaxWidth(),
            isPrimary = false
        )
        SNUIButton(
            onClick = { onPickPhoto("header") },
            text = context.getString(R.string.app_settings_header_photo),
            modifier = Modifier.fillMaxWidth(),
            isPrimary = false
        )
        fields.forEach { (title, read, write) ->
            val name = context.getString(title)
            // The resource text serves as both the input's title and its label, and each edit goes
            // straight into state through write.
            SNUIInput(title = name, value = read(), onValueChange = write, label = name, modifier = Modifier.fillMaxWidth())
        }
        // The saved profile is built from state and the old id alone; any other property of the
        // incoming profile is not carried over and takes PartnerProfile's default.
        SNUIButton(
            onClick = {
                onSave(
                    PartnerProfile(
                        profile.id,
                        title = state.title,
                        name = state.name,
                        last_name = state.lastName,
                        phone = state.phone,
                        office_phone = state.officePhone,
                        email = state.email,
                        website = state.website,
                        bio = state.bio,
                        company_name = state.companyName
                    )
                )
            },
            text = context.getString(R.string.settings_save_changes),
            modifier = Modifier.fillMaxWidth().height(56.dp),
            isPrimary = true
        )
    }
}
