/*
 * Renders a quick-link card as a full-width elevated surface holding a vertical list of tappable
 * rows, one per link in the card model. Each row is drawn by the private quickLink helper, which
 * hands the tapped link model to the caller's click callback. Dividers are placed only between
 * rows, never after the last one.
 */
package dashboard2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import com.ralmetia.loans.client.app.R
import snui.theme.AppThemeHolder
import snui.theme.AppTheme
import snui.theme.ThemeTokens

@Composable
fun DashboardQuickLinkCard(
    quickLinkCard: ComponentModel.QuickLinkCard,
    click: (ComponentModel) -> Unit,
) {
    AppTheme {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = ThemeTokens.instance.elevation.medium,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                val quickLinks = quickLinkCard.links

                // With three links, indexes 0 and 1 get a divider and index 2 (lastIndex) does
                // not, giving two dividers; an empty list draws nothing and a single link draws no
                // divider.
                quickLinks.forEachIndexed { index, quickLink ->
                    quickLink(quickLink = quickLink, click = click)
                    if (index != quickLinks.lastIndex) {
                        DashboardDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun quickLink(quickLink: ComponentModel.QuickLink, click: (ComponentModel) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable {
            click(quickLink)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f).padding(start = 16.dp, top = 18.dp, bottom = 18.dp),
            text = quickLink.title ?: "",
            style = AppThemeHolder.theme.bodyText,
            color = MaterialTheme.colors.onSurface,

        )

        val icon = ImageVector.vectorResource(id = R.drawable.sn_icon_chevron_right)
        Icon(
            imageVector = icon,
            contentDescription = LocalContext.current.getString(R.string.quicklink_icon_description),
            modifier = Modifier.padding(end = 16.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }
}
