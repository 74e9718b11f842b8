/*
 * Lays out a partner's license details as one scrolling column: an optional bold company line,
 * then titled sections for the license number and the address, 32dp apart.
 */
package views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import contact.page.LicenseInfoSection
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * A partner's license info: company, license number and address, in the sections of the license
 * page (contact.page.LicenseInfoPage). The company section is left out when there is none.
 */
@Composable
fun LicenseInfoScreen(companyName: String, licenseNumber: String, address: String) {
    // Padding comes after verticalScroll, so the 16dp and 24dp inset lies inside the scrolled
    // content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // A name of only whitespace counts as none, so an empty line never takes 32dp of space.
        if (companyName.isNotBlank()) {
            Text(
                text = companyName,
                modifier = Modifier.padding(bottom = 32.dp),
                color = ThemeColors.textColor(),
                style = ThemeTokens.typography.bold
            )
        }
        LicenseInfoSection(
            modifier = Modifier.padding(bottom = 32.dp),
            title = stringResource(R.string.license_license_number_title),
            body = licenseNumber
        )
        // The last section needs no bottom padding, because the column's 24dp vertical inset ends
        // the page.
        LicenseInfoSection(
            modifier = Modifier,
            title = stringResource(R.string.address),
            body = address
        )
    }
}
