/*
 * Shows license entries as a vertically scrolling list on the theme's surface color. LicenseList
 * lays out a lazy column with 16dp padding and 16dp gaps, and hands each entry to LicenseRow.
 * LicenseRow draws the title as a heading above the description as body text. An empty list yields
 * only the padded, colored surface.
 */
package app.contacts3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import contacts.ContactStateLicense
import snui.theme.ThemeTokens
import snui.theme.ThemeColors

@Composable
fun LicenseList(licenses: List<ContactStateLicense>) {
    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(ThemeColors.surfaceColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Rows are composed lazily as they scroll into view and, with no key given, are identified
        // by position in the list.
        items(licenses) { license ->
            LicenseRow(license)
        }
    }
}

@Composable
private fun LicenseRow(license: ContactStateLicense) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(license.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            style = ThemeTokens.typography.heading
        )
        // Only the description is capped, at four lines ending in an ellipsis, while the title
        // wraps without limit.
        Text(
            text = license.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            style = ThemeTokens.typography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
        )
    }
}
