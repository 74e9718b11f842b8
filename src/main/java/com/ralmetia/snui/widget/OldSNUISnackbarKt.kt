/*
 * Draws a full-width snackbar row with an optional leading icon, the message and an optional
 * action label. Background, icon tint and both texts all take their colors from the theme's
 * snackbar calls.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources2.DatePatterns
import pg.SNUISnackbarDisplayData as SnackbarDisplayData
import format.util.getDrawableResourceId
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

@Composable
fun OldSNUISnackbar(snuiSnackbarData: SnackbarDisplayData) {
    Row(
        modifier =
            Modifier
                .background(ThemeColors.snackbarBackground(), ThemeTokens.shapes.small)
                .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the icon is null nothing is drawn here, and the message adds its own start padding
        // instead; otherwise the drawable id is looked up through the current context and loaded
        // as a vector.
        snuiSnackbarData.icon?.let {
            Icon(
                imageVector = ImageVector.vectorResource(it.getDrawableResourceId(LocalContext.current)),
                contentDescription = LocalContext.current.getString(DatePatterns.snackbarIconDescription),
                modifier = Modifier.padding(8.dp),
                tint = ThemeColors.snackbarContent(),
            )
        }
        // A weight of 1f gives the message all the width the icon and action leave, so the action
        // sits at the end. The start padding is 8.dp only without an icon, because the icon's own
        // 8.dp padding otherwise makes the gap.
        Text(
            text = snuiSnackbarData.message,
            style = ThemeTokens.typography.subheading1,
            color = ThemeColors.snackbarContent(),
            modifier =
                Modifier.padding(
                    start = if (snuiSnackbarData.icon == null) 8.dp else 0.dp,
                    top = 16.dp,
                    bottom = 16.dp,
                ).weight(1f),
        )
        // The action uses the message style at weight 700, with 16.dp end padding.
        if (snuiSnackbarData.actionLabel != null) {
            Text(
                snuiSnackbarData.actionLabel,
                style = ThemeTokens.typography.subheading1.copy(fontWeight = FontWeight.W700),
                color = ThemeColors.snackbarContent(),
                modifier = Modifier.padding(end = 16.dp),
            )
        }
    }
}
