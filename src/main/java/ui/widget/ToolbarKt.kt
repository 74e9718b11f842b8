/*
 * Builds toolbar widgets in Compose: a set of icon buttons and a slot-based app bar. actionIcon
 * wraps an IconButton around RenderIcon, and tokenActionIcon, backNavigationIcon,
 * exitNavigationIcon and menuNavigationIcon all delegate to it, each filling in a resource id and
 * an accessibility label. appToolbar stacks its parts in a Column. On top is a box at least 64dp
 * tall holding the navigation icon, the title/subtitle column and the actions. Below it come the
 * optional trailing content and a divider. The content colour is handed to the icon and action
 * lambdas and applied to both text styles, so icons and text share one colour.
 */
package ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.DatePatterns
import composables.iconRes as RenderIcon
import snui.theme.IconType as IconToken
import snui.widget.drawBadge
import ui.theme.Outline
import snui.theme.ThemeTokens

/**
 * The label becomes the icon's content description, so it is the text that accessibility services
 * read for the button.
 */
@Composable
fun actionIcon(
    @DrawableRes iconRes: Int,
    label: String,
    tint: Color = ThemeTokens.colors.onSurface,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick) {
        RenderIcon(
            iconRes = iconRes,
            contentDescription = label,
            tint = tint
        )
    }
}

/**
 * When no label is given, the token's name is used as the accessibility text.
 */
@Composable
fun tokenActionIcon(
    icon: IconToken,
    label: String = icon.name,
    tint: Color = ThemeTokens.colors.onSurface,
    onClick: () -> Unit
) {
    actionIcon(
        iconRes = icon.resId,
        label = label,
        tint = tint,
        onClick = onClick
    )
}

@Composable
fun backNavigationIcon(
    tint: Color = ThemeTokens.colors.onSurface,
    onClick: () -> Unit
) {
    // The label comes from stringResource, so it is looked up again from resources on each
    // recomposition rather than fixed at call time.
    actionIcon(
        iconRes = ThemeTokens.icons.backNavigation.resId,
        label = stringResource(DatePatterns.backLabel),
        tint = tint,
        onClick = onClick
    )
}

@Composable
fun exitNavigationIcon(
    tint: Color = ThemeTokens.colors.onSurface,
    onClick: () -> Unit
) {
    actionIcon(
        iconRes = ThemeTokens.icons.exitNavigation.resId,
        label = stringResource(DatePatterns.exitLabel),
        tint = tint,
        onClick = onClick
    )
}

/**
 * A count of 0 or below shows the bare icon. A count of 3 draws a badge showing 3 at the icon's
 * top-end corner.
 */
@Composable
fun menuNavigationIcon(
    tint: Color = ThemeTokens.colors.onSurface,
    count: Int = 0,
    onClick: () -> Unit
) {
    // The Box gives the badge a parent to align against, so it can sit over the button's corner
    // instead of beside it.
    Box(modifier = Modifier) {
        actionIcon(
            iconRes = ThemeTokens.icons.menuNavigation.resId,
            label = stringResource(DatePatterns.menuLabel),
            tint = tint,
            onClick = onClick
        )

        if (count > 0) {
            drawBadge(
                count = count,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
fun appToolbar(
    modifier: Modifier = Modifier,
    hideDivider: Boolean = false,
    backgroundColor: Color = ThemeTokens.colors.surface,
    contentColor: Color = ThemeTokens.colors.onSurface,
    navigationIcon: (@Composable (Color) -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    actions: (@Composable RowScope.(Color) -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    Column(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
    ) {
        // The 64dp is only a minimum: a title with a subtitle, or tall leading content, can make
        // the bar taller.
        Box(
            modifier = Modifier.heightIn(min = 64.dp)
        ) {

            // Leading content is laid out behind the main row, centered across the full width.
            leading?.let {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    it()
                }
            }

            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The lambda receives contentColor so a caller can pass it on as the tint, as the
                // icon helpers above accept.
                navigationIcon?.let {
                    Box(
                        modifier = Modifier.padding(start = 4.dp)
                    ) {
                        it(contentColor)
                    }
                }

                // weight(1f) takes all width left between the navigation icon and the actions,
                // which pushes the actions to the end even when there is no title.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            bottom = 16.dp
                        )
                        .weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    title?.let {
                        // Copying the theme style with contentColor means Text inside the slot
                        // picks up both the font and the colour without setting them itself.
                        ProvideTextStyle(
                            value = ThemeTokens.typography.titleStyle.copy(
                                color = contentColor
                            )
                        ) { it() }
                    }
                    subtitle?.let {
                        ProvideTextStyle(
                            value = ThemeTokens.typography.subtitleStyle.copy(
                                color = contentColor
                            )
                        ) { it() }
                    }
                }

                // Because actions is a RowScope extension, callers can use weight or alignment on
                // their buttons, and they get contentColor for tinting.
                actions?.let {
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 8.dp,
                                vertical = 8.dp
                            )
                    ) {
                        it(contentColor)
                    }
                }
            }
        }

        // Trailing content sits outside the 64dp box, so it adds height below the bar and above
        // the divider.
        trailing?.let {
            Row {
                it()
            }
        }
        // The divider is drawn last, so it forms the bottom edge of the whole toolbar, trailing
        // content included.
        if (!hideDivider){
            Divider(color = Outline, thickness = 1.dp)
        }
    }
}
