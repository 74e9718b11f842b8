/*
 * Shows a scrollable screen of two balance cards built from a ScreenState, one for its draw totals
 * and one for its held totals. MimeroDrawsScreen lays out the cards and gives each one a callback
 * that navigates to its own route. MimeroPayrollBalanceDisplay treats a null PayTotals as still
 * loading and shows a shimmering placeholder with clicks disabled. Once the value is present, it
 * shows the label, total and previous balance with a trailing chevron.
 */
package mimero.ui

import android.icu.text.NumberFormat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import androidx.navigation.NavHostController

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

import com.ralmetia.loans.client.app.R

import mimero.PayTotals
import mimero.ScreenState

import format.util.debouncedClickable

import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * Both routes must be registered in navController's graph, because navigate throws for an unknown
 * route.
 */
@Composable
fun MimeroDrawsScreen(screenState: ScreenState, modifier: Modifier= Modifier, navController: NavHostController) {
    // Padding comes before verticalScroll, so the 16/28 dp inset stays fixed around the scrolling
    // viewport.
    Column(
        modifier
            .fillMaxHeight()
            .background(color = ThemeColors.screenBackground)
            .padding(16.dp, 28.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        MimeroPayrollBalanceDisplay(
            balanceType = screenState.draw,
            onClick = { navController.navigate("mimeroDraw") }
        )
        MimeroPayrollBalanceDisplay(
            balanceType = screenState.held,
            onClick = { navController.navigate("mimeroHeld") }
        )
    }
}

@Composable
private fun MimeroPayrollBalanceDisplay(balanceType: PayTotals?, modifier: Modifier= Modifier, onClick: () -> Unit) {
    // With no content the Box would shrink to its 16 dp padding, so the 100 dp minimum gives the
    // placeholder a visible size. The background is drawn before the placeholder, so the shimmer
    // paints over it.
    Box(
        modifier= modifier
            .fillMaxWidth()
            .then(if (balanceType == null) Modifier.defaultMinSize(minHeight = 100.dp) else Modifier)
            .background(ThemeColors.cardBackground, RoundedCornerShape(8.dp))
            // Shimmering placeholder while the balance is not loaded yet
            .placeholder(
                visible = balanceType == null,
                color = ThemeColors.placeholderColor,
                shape = RoundedCornerShape(8.dp),
                highlight = PlaceholderHighlight.shimmer()
            )
            .debouncedClickable(enabled = balanceType != null, onClick = { onClick() })
            .padding(16.dp)
    ) {
        // Content is composed only for a loaded value, so while loading the Box holds only the
        // placeholder.
        if (balanceType != null) {
            Column {
                // The formatter uses the default locale's accounting currency style, is rebuilt on
                // each recomposition, and is shared by both amounts.
                val numFormatter = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE)
                Text(
                    text = stringResource(balanceType.labelRes),
                    color = ThemeColors.textPrimary,
                    style = ThemeTokens.typography.body
                )
                Text(
                    text = numFormatter.format(balanceType.totalBalance),
                    color = ThemeColors.textPrimary,
                    style = ThemeTokens.typography.title
                )
                Text(
                    text = numFormatter.format(balanceType.previousBalance),
                    color = ThemeColors.textSecondary,  // secondary
                    style = ThemeTokens.typography.body
                )
            }
            // The icon is a second child of the Box, aligned to the centre of its end edge over
            // the Column. It has a null contentDescription, so accessibility services skip it.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_right),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}
