package obsaFen.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.taskcard.CallToActionCard
import app.taskcard.FeedCard
import app.taskcard.TaskCard
import cards.ComplianceFooter
import cards.ComponentModel
import dashboard2.DashboardAddDocPane
import dashboard2.DashboardCenteredHeaderTitle
import dashboard2.DashboardDivider
import dashboard2.DashboardQuickLinkCard
import dashboard2.DashboardSmallButton
import dashboard2.DashboardTaskCard
import dashboard2.DashboardTitle
import dashboard2.DocumentCardContent
import dashboard2.expansionCard
import dashboard2.folderHeader
import format.util.loadingPlaceholder
import snui.theme.IconsProvider
import snui.theme.ThemeTokens

/**
 * One row of the dashboard list, chosen by the item's type. [expanded] is the first load's
 * skeleton: rows draw as shimmering placeholders. [showBanner] is the restyled dashboard: task
 * cards draw in the compact form and headers and buttons in their restyled look. Types not listed
 * draw nothing.
 */
@Composable
fun DashboardItem(
    item: ComponentModel,
    expanded: Boolean,
    showBanner: Boolean,
    onItemClick: (ComponentModel) -> Unit,
    context: Context
) {
    when (item) {
        is ComponentModel.Title -> {
            // While loading the title becomes a 200 by 32 dp placeholder in the theme's medium shape.
            val titleModifier = if (expanded) {
                Modifier.size(200.dp, 32.dp).clip(ThemeTokens.shapes.medium).loadingPlaceholder(true)
            } else {
                Modifier
            }
            DashboardTitle(item, titleModifier)
        }

        is ComponentModel.CenteredHeaderTitle ->
            DashboardCenteredHeaderTitle(item, isDark = showBanner, hasBorder = expanded)

        is ComponentModel.TaskCard -> if (showBanner) {
            // A missing icon name resolves as an empty name, i.e. the default icon.
            val icon = ImageVector.vectorResource(IconsProvider.resolveIcon(context, item.icon ?: "").first)
            TaskCard(
                selected = true,
                dimmed = item.action != null,
                icon = icon,
                title = item.title ?: "",
                subtitle = item.subtitle ?: "",
                status = item.status,
                modifier = Modifier.loadingPlaceholder(expanded)
            ) { onItemClick(item) }
        } else {
            DashboardTaskCard(item, Modifier.loadingPlaceholder(expanded)) { onItemClick(item) }
        }

        is ComponentModel.SmallButton ->
            DashboardSmallButton(item, shouldShowPlaceholder = expanded, isActive = showBanner) { onItemClick(item) }

        is ComponentModel.ExpansionCard -> expansionCard(item) { onItemClick(item) }

        is ComponentModel.QuickLinkCard -> DashboardQuickLinkCard(item, onItemClick)

        is ComponentModel.FolderHeaderFragment -> folderHeader(item)

        is ComponentModel.AddDocPane -> DashboardAddDocPane(item) { onItemClick(item) }

        // The card reports a model of its own; this row's item is always the one passed on.
        is ComponentModel.Document -> DocumentCardContent(item) { onItemClick(item) }

        is ComponentModel.Divider -> DashboardDivider()

        is ComponentModel.Spacer -> Spacer(Modifier.heightIn(min = item.space.dp))

        // Nothing is drawn without the loan officer's profile.
        is ComponentModel.ComplianceFooter -> item.loProfile?.let { loProfile ->
            ComplianceFooter(isWaterMark = item.showWaterMark, loProfile = loProfile) { uri ->
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; the tap does nothing.
                }
            }
        }

        // A lone quick link draws as a card of that one link; a tap reports the link itself.
        is ComponentModel.QuickLink ->
            DashboardQuickLinkCard(ComponentModel.QuickLinkCard(listOf(item)), onItemClick)

        is ComponentModel.FeedCard -> FeedCard(item) { onItemClick(item) }

        is ComponentModel.CallToActionCard ->
            CallToActionCard(item.illustration, item.title, item.subtitle, item.actionText, { onItemClick(item) })

        else -> {}
    }
}
