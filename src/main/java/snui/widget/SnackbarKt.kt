/*
 * Draws a snackbar from a SnackbarDisplayData. The public snackbar function branches on the level:
 * OLD is handed to OldSNUISnackbar with no added padding, and any other level gets outer padding
 * and the private snackbarContent layout. snackbarContent gets the container color, the leading
 * icon, its description and its tint from extension functions on the level. It then lays out one
 * row: the icon, a column with the title and an optional subtitle, and an optional trailing action
 * built from actionLabel.
 */
package snui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.snui.widget.OldSNUISnackbar
import pg.SNUISnackbarDisplayData as SnackbarDisplayData
import composables.containerColor
import composables.contentColor
import composables.iconDescription
import composables.iconRes
import snui.theme.AppTheme
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.theme.shadowElevation
import format.util.applyTestTag
import format.util.getDrawableResourceId
import format.util.iconResourceName

/**
 * The caller's modifier comes first and the level-dependent padding is chained after it with then,
 * so callers can size or place the whole snackbar.
 */
@Composable
fun snackbar(
    snuiSnackbarData: SnackbarDisplayData,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier.then(
                if (snuiSnackbarData.snackbarLevel == SnackbarDisplayData.SnackbarLevel.OLD) {
                    Modifier
                } else {
                    // Non-OLD levels are inset 16dp on the left and right and 24dp above and
                    // below, around the surface.
                    Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    )
                },
            ),
    ) {
        // This repeats the OLD test used for the padding above; the two must stay in sync, or an
        // OLD snackbar would get the inset meant for the new layout, or the reverse.
        if (snuiSnackbarData.snackbarLevel != SnackbarDisplayData.SnackbarLevel.OLD) {
            snackbarContent(snuiSnackbarData)
        } else {
            OldSNUISnackbar(snuiSnackbarData)
        }
    }
}

/**
 * Builds the non-OLD layout; all per-level colors, the icon and its description come from
 * extensions on snackbarLevel, so per-level looks are changed there rather than here.
 */
@Composable
private fun snackbarContent(snackbarData: SnackbarDisplayData) {
    AppTheme {
        // The surface color comes from the level and the elevation from the shared
        // surfaceElevation2 token; no shape is passed, so Material's default rectangle applies.
        Surface(
            color = snackbarData.snackbarLevel.containerColor(),
            elevation = ThemeTokens.shadowElevation.surfaceElevation2,
        ) {
            // Children run from the leading edge and are centered vertically, so the icon and the
            // action stay level with the middle of the text column whether it holds one line or
            // two.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Create and draw the icon
                Icon(
                    imageVector = ImageVector.vectorResource(snackbarData.snackbarLevel.iconRes()),
                    contentDescription = snackbarData.snackbarLevel.iconDescription(LocalContext.current),
                    modifier =
                        Modifier
                            .padding(
                                start = 20.dp,
                                end = 12.dp,
                            )
                            .height(20.dp),
                    tint = snackbarData.snackbarLevel.contentColor(),
                )

                // weight 1f gives the column all the width left once the icon and action are
                // measured, which pushes the action to the trailing edge and lets long text wrap
                // instead of crowding it out.
                Column(
                    modifier =
                        Modifier
                            .weight(
                                weight = 1f,
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Vertical spacing depends on whether a subtitle follows. With one, there are
                    // 16dp above the title, 4dp between the lines and 16dp under the subtitle,
                    // 36dp in all. Without one, the title alone gets 20dp above and 20dp below,
                    // 40dp in all. The tag lets UI tests find the title.
                    val snackbarTitleModifier =
                        applyTestTag(
                            modifier =
                                Modifier.then(
                                    if (snackbarData.subTitle != null) {
                                        Modifier.padding(
                                            top = 16.dp,
                                            bottom = 4.dp,
                                        )
                                    } else {
                                        Modifier.padding(
                                            top = 20.dp,
                                            bottom = 20.dp,
                                        )
                                    },
                                ),
                            test_tag = "Snack Bar Title",
                        )
                    val snackbarTitleColor = ThemeTokens.colors.textStyleDefault
                    val snackbarTitleStyle =
                        ThemeTokens.typography.title

                    // Primary title text render composition
                    Text(
                        text = snackbarData.message,
                        modifier = snackbarTitleModifier,
                        color = snackbarTitleColor,
                        style = snackbarTitleStyle,
                    )

                    // The subtitle is composed only when subTitle is non-null; an empty string
                    // still counts as present and gets the two-line spacing.
                    if (snackbarData.subTitle != null) {
                        val snackbarSubtitleModifier =
                            applyTestTag(
                                modifier =
                                    Modifier.padding(
                                        bottom = 16.dp,
                                    ),
                                test_tag = "Snack Bar Subtitle",
                            )
                        // The subtitle uses the secondary text color, unlike the title and the
                        // action, which use textStyleDefault.
                        val snackbarSubtitleColor = ThemeColors.textSecondary
                        val snackbarSubtitleStyle =
                            ThemeTokens.typography.subtitle

                        // Secondary subtitle text render composition
                        Text(
                            text = snackbarData.subTitle,
                            modifier = snackbarSubtitleModifier,
                            color = snackbarSubtitleColor,
                            style = snackbarSubtitleStyle,
                        )
                    }
                }

                // Draw the action: an icon for "sn-icon" labels, text otherwise
                if (snackbarData.actionLabel != null) {
                    // Labels starting with "sn-icon" are treated as drawable names:
                    // getDrawableResourceId turns the label into a resource id using the current
                    // context, and iconResourceName supplies the description. Any other non-null
                    // label, even an empty one, is shown as text.
                    if (snackbarData.actionLabel.startsWith("sn-icon")) {
                        // The icon action is 16dp tall with 22dp of trailing padding, while a text
                        // action gets 32dp.
                        Icon(
                            imageVector =
                                ImageVector.vectorResource(
                                    snackbarData.actionLabel.getDrawableResourceId(
                                        context = LocalContext.current,
                                    ),
                                ),
                            contentDescription = snackbarData.actionLabel.iconResourceName(),
                            modifier =
                                Modifier
                                    .padding(
                                        end = 22.dp,
                                    )
                                    .height(16.dp),
                            tint = ThemeTokens.colors.textStyleDefault,
                        )
                    } else {
                        Text(
                            text = snackbarData.actionLabel!!,
                            modifier =
                                applyTestTag(
                                    modifier =
                                        Modifier.padding(
                                            end = 32.dp,
                                        ),
                                    test_tag = "Snack Bar Action Button",
                                ),
                            color = ThemeTokens.colors.textStyleDefault,
                            style = ThemeTokens.typography.action,
                        )
                    }
                }
            }
        }
    }
}
