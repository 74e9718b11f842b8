/*
 * Draws the navigation drawer as a scrolling column built only from a SNUIDrawerContentState.
 * Every tappable row calls back into the state (a drawer item's click, loanTeamClick or the
 * feedback click), so the composables hold no state of their own. SNUIDrawer applies the modifier
 * carried by the state. fractionalShape gives a rectangular outline that limits the drawer to part
 * of the width, anchored to the left in left-to-right layouts and to the right otherwise.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.SNUIAvatar
import theme.BadgeBackground
import theme.DividerColor
import theme.OnAccent

/**
 * The navigation drawer that SNUIScaffold shows, drawn from a [SNUIDrawerContentState].
 */
object SNUIDrawer {
    /**
     * A drawer shape that covers [fraction] of the available width, from the start edge.
     */
    fun fractionalShape(fraction: Float): Shape = object : Shape {
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            // A fraction outside 0..1 is clamped, so 1.5 covers the whole width and a negative
            // value gives zero width.
            val width = size.width * fraction.coerceIn(0f, 1f)
            // With a width of 1000 and a fraction of 0.8, left-to-right gives 0..800 and
            // right-to-left gives 200..1000.
            return if (layoutDirection == LayoutDirection.Ltr) {
                Outline.Rectangle(Rect(0f, 0f, width, size.height))
            } else {
                Outline.Rectangle(Rect(size.width - width, 0f, size.width, size.height))
            }
        }
    }
}

@Composable
fun SNUIDrawer(snuiDrawerContentState: SNUIDrawerContentState) {
    // Only the state's own modifier is applied; SNUIDrawer takes no modifier of its own.
    SNUIDrawerContent(modifier = snuiDrawerContentState.modifier, SNUIDrawerContentState = snuiDrawerContentState)
}

/**
 * The drawer's rows: the borrower context, the drawer items, the loan team and the in-app feedback
 * entry, each present only when the state holds it.
 */
@Composable
fun SNUIDrawerContent(modifier: Modifier = Modifier, SNUIDrawerContentState: SNUIDrawerContentState) {
    val state = SNUIDrawerContentState
    // The background is applied before the scroll, so it fills the whole drawer while taller
    // content scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.surface)
            .verticalScroll(rememberScrollState())
    ) {
        // A tap anywhere on the header runs its drawerItem's click. If both title and subtitle are
        // null, the padded header and its divider still appear.
        state.borrowerContextDrawerInfo?.let { info ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { info.drawerItem.click() }
                    .padding(16.dp)
            ) {
                info.title?.let { Text(text = it, style = ThemeTokens.typography.title, color = ThemeColors.textPrimary) }
                info.subtitle?.let { Text(text = it, style = ThemeTokens.typography.body2, color = ThemeColors.textSecondary) }
            }
            Divider(color = DividerColor)
        }
        // Items are drawn in list order, each by DrawerItemRow.
        state.drawerItems.forEach { item -> DrawerItemRow(item) }
        if (state.loanTeam.isNotEmpty()) {
            Divider(color = DividerColor)
            // The whole row shares one click, loanTeamClick, rather than one per avatar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { state.loanTeamClick() }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Avatars are laid out in list order, 8dp apart.
                state.loanTeam.forEach { avatar -> SNUIAvatar(snuiAvatarState = avatar) }
            }
        }
        state.inAppFeedBack?.let { feedback ->
            Divider(color = DividerColor)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { feedback.click() }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null title shows as empty text; weight(1f) takes the remaining width so the
                // badge sits at the end edge.
                Text(
                    text = feedback.title ?: "",
                    style = ThemeTokens.typography.body,
                    color = ThemeColors.textPrimary,
                    modifier = Modifier.weight(1f)
                )
                // The badge text is fixed; only showNew decides whether it appears.
                if (feedback.showNew) {
                    Text(
                        text = "NEW",
                        color = OnAccent,
                        style = ThemeTokens.typography.caption,
                        modifier = Modifier
                            .background(BadgeBackground, CircleShape)
                            .padding(horizontal = 6.dp)
                    )
                }
            }
        }
    }
}

/**
 * One row per DrawerItemInfo. The icon has a null content description, so the title is the row's
 * only text.
 */
@Composable
private fun DrawerItemRow(item: DrawerItemInfo) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { item.click() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            tint = ThemeColors.iconColor,
            modifier = Modifier.size(24.dp)
        )
        // The weight pushes the count badge to the end edge.
        Text(
            text = item.title,
            style = ThemeTokens.typography.body,
            color = ThemeColors.textPrimary,
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f)
        )
        // The count shows only when there is something to report.
        if (item.alertCount > 0) {
            // The count is shown exactly as it is, so 5 reads "5" and 120 reads "120".
            Text(
                text = "${item.alertCount}",
                color = OnAccent,
                style = ThemeTokens.typography.caption,
                modifier = Modifier
                    .background(BadgeBackground, CircleShape)
                    .padding(horizontal = 6.dp)
            )
        }
    }
}
