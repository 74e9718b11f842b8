/*
 * Composes the footer from an LOProfile in one centred column, with 8dp between rows. Each piece
 * of text or image is added only when the profile holds data for it. A link tap opens nothing by
 * itself: the stored string is parsed into a Uri and passed up, so the caller decides how to open
 * it.
 */
package cards

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import composables.RemoteImage
import contacts.LOProfile
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * The compliance footer under the dashboard list, as initComplianceFooter lays it out for the
 * view lists: the copyright, the privacy policy and consumer access links (each shown only when
 * set, with a separator only when both are), the equal housing logos at most 45dp high, and the
 * watermark when [isWaterMark]. A tapped link is handed to [onContactClick].
 */
@Composable
fun ComplianceFooter(isWaterMark: Boolean, loProfile: LOProfile, onContactClick: (Uri) -> Unit) {
    // All footer text shares the theme's caption style.
    val textStyle = ThemeTokens.typography.caption
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (loProfile.copyright.isNotEmpty()) {
            Text(loProfile.copyright, style = textStyle, color = ThemeColors.secondaryText, textAlign = TextAlign.Center)
        }
        val privacyPolicyLink = loProfile.privacyPolicyLink
        val consumerAccessLink = loProfile.consumerAccessLink
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (privacyPolicyLink != "") {
                // Uri.parse runs only when the text is tapped, on the link string read during
                // composition.
                Text(
                    stringResource(R.string.privacy_policy), style = textStyle, color = ThemeColors.secondaryText,
                    modifier = Modifier.clickable { onContactClick(Uri.parse(privacyPolicyLink)) }
                )
            }
            // The divider needs both links, so a lone link never sits beside a stray bar.
            if (privacyPolicyLink != "" && consumerAccessLink != "") {
                Text("|", style = textStyle, color = ThemeColors.divider)
            }
            if (consumerAccessLink != "") {
                Text(
                    stringResource(R.string.compliance_consumer_access), style = textStyle, color = ThemeColors.secondaryText,
                    modifier = Modifier.clickable { onContactClick(Uri.parse(consumerAccessLink)) }
                )
            }
        }
        // The logo row is skipped when the list is empty.
        if (loProfile.ehLogos.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.Center) {
                // Padding sits outside the height cap, so each logo image is at most 45dp high and
                // its slot at most 53dp, with 4dp on each side.
                loProfile.ehLogos.forEach { ehLogo ->
                    RemoteImage(ehLogo.iconUrl, Modifier.padding(4.dp).heightIn(max = 45.dp))
                }
            }
        }
        if (isWaterMark) {
            // A null contentDescription marks the watermark as decorative, so accessibility
            // services skip it.
            Image(painterResource(R.drawable.compliance_watermark), contentDescription = null)
        }
    }
}
