/*
 * Renders a scrollable license details page as three titled sections for license number, state and
 * address. LicenseInfoPage passes each value to LicenseInfoSection and swaps a blank value for the
 * shared not-available string. LicenseInfoSection draws a bold title above regular body text in
 * the theme text color.
 */
package contact.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.AppResources.R
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

@Composable
fun LicenseInfoPage(
    licenseNumber: String,
    state: String,
    address: String
) {
    // Scrolling is applied before padding, so the 16dp and 24dp insets sit inside the scrolled
    // content and move with it.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        LicenseInfoSection(
            modifier = Modifier.padding(bottom = 32.dp),
            title = stringResource(R.string.license_license_number_title),
            body = if (licenseNumber.isBlank()) stringResource(R.string.na) else licenseNumber
        )

        LicenseInfoSection(
            modifier = Modifier.padding(bottom = 32.dp),
            title = stringResource(R.string.license_state_title),
            body = if (state.isBlank()) stringResource(R.string.na) else state
        )

        // The last section gets no bottom padding because the 32dp gaps only separate sections
        // from each other.
        LicenseInfoSection(
            modifier = Modifier,
            title = stringResource(R.string.address),
            body = if (address.isBlank()) stringResource(R.string.na) else address
        )

    }
}

@Composable
fun LicenseInfoSection(
    modifier: Modifier,
    title: String,
    body: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = title,
            color = ThemeColors.textColor(),
            style = ThemeTokens.typography.bold
        )

        // Repeats the blank check from LicenseInfoPage so that direct callers also get the
        // not-available text; for example, a body of "  " shows that string instead of spaces.
        Text(
            text = if (body.isBlank()) stringResource(R.string.na) else body,
            color = ThemeColors.textColor(),
            style = ThemeTokens.typography.default
        )
    }
}
