/*
 * Draws a tappable dashboard card from a ComponentModel.ExpansionCard: an optional heading, a
 * vertical list of child widgets chosen by their model type, and an optional footer button.
 * Tapping the card surface goes through debouncedClickable, and tapping the footer button goes
 * directly to the same click callback. Consecutive Tidbit items whose key is "half" are drawn side
 * by side. This needs a one-item look-ahead and a variable carried across loop iterations so that
 * the paired item is not drawn a second time.
 */
package dashboard2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import snui.theme.ThemeTokens
import format.util.debouncedClickable

@Composable
fun expansionCard(expansionCard: ComponentModel.ExpansionCard, click: () -> Unit) {

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(true) {
                click.invoke()
            }, elevation = ThemeTokens.instance.elevation.card
    ) {
        Column {

            expansionCard.title?.let { folderTitle ->
                DashboardTitle(folderTitle, Modifier.padding(start = 16.dp, top = 16.dp))
            }

            if (expansionCard.items.isNotEmpty()) {
                Column(modifier = Modifier.padding(top = 8.dp)) {
                    val items = expansionCard.items
                    // Holds the Tidbit already drawn as the right half of a pair, so the following
                    // iteration can recognise and skip it. Each Tidbit iteration that is not
                    // skipped resets it.
                    var twoLastHalfTidbit: ComponentModel.Tidbit? = null
                    items.forEachIndexed { index, dashboardWidget ->
                        when (dashboardWidget) {
                            is ComponentModel.Milestone -> {
                                // Passes true only when no footer button will be drawn below the
                                // list.
                                showMilestone(dashboardWidget, expansionCard.footerAction == null)
                            }
                            is ComponentModel.Tidbit -> {

                                // the second half tidbit was already drawn next to the previous one
                                if (dashboardWidget == twoLastHalfTidbit) return@forEachIndexed

                                // For the items [half A, half B, half C], A sees B next and draws
                                // A and B in one Row with equal weights. B then matches
                                // twoLastHalfTidbit and is skipped. C has no half Tidbit after it,
                                // so it is drawn alone. A half Tidbit followed by any other item
                                // is also drawn alone.
                                if (dashboardWidget.key == "half") {
                                    val nextDashboardWidget = items.getOrNull(index + 1)
                                    if (nextDashboardWidget is ComponentModel.Tidbit && nextDashboardWidget.key == "half") {
                                        twoLastHalfTidbit = nextDashboardWidget
                                    } else {
                                        twoLastHalfTidbit = null
                                    }
                                } else {
                                    twoLastHalfTidbit = null
                                }

                                if (twoLastHalfTidbit != null) {
                                    Row {
                                        DashboardTidbit(
                                            dashboardWidget,
                                            Modifier
                                                .weight(1f)
                                                .padding(start = 16.dp)
                                        )
                                        // The non-null assertion holds because this branch runs
                                        // only after the check above. The variable is captured by
                                        // the lambda, so no smart cast applies.
                                        DashboardTidbit(twoLastHalfTidbit!!, Modifier.weight(1f))
                                    }
                                } else {
                                    DashboardTidbit(
                                        dashboardWidget,
                                        Modifier.padding(start = 16.dp)
                                    )
                                }
                            }
                            is ComponentModel.Title -> {
                                DashboardTitle(dashboardWidget)
                            }
                            is ComponentModel.Divider -> {
                                DashboardDivider(Modifier.padding(horizontal = 16.dp))
                            }
                            is ComponentModel.ZeroStateCard -> {
                                DashboardZeroStateCard(dashboardWidget)
                            }
                            is ComponentModel.Spacer -> {
                                // heightIn sets only a lower bound, taken from the model's space
                                // value in dp.
                                Spacer(Modifier.heightIn(min = dashboardWidget.space.dp))
                            }
                            else -> {}
                        }
                    }
                    // Bottom padding is added whenever the last item is a Tidbit, including when
                    // it was drawn as the right half of a pair.
                    if (expansionCard.items.lastOrNull() is ComponentModel.Tidbit) {
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }

            // footerAction only decides whether the button appears. The button's label comes from
            // footerText, and its tap runs the card's click callback.
            if (expansionCard.footerAction != null) {
                DashboardSmallButton(ComponentModel.SmallButton(
                    expansionCard.footerText,
                    null,
                    wrapInCard = true,
                    style = "secondary"
                )) {
                    click.invoke()
                }
            }
        }
    }

}
