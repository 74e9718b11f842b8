/*
 * Renders one dashboard small button from a ComponentModel.SmallButton, either as a loading
 * placeholder or in one of four layouts. DashboardSmallButton is the only public entry point. It
 * checks shouldShowPlaceholder first, then wrapInCard and style, then appendedIcon with
 * appendedIconText, and hands the model and click callback to a private composable. The carded and
 * cardless variants pass the model's clickable flag to debouncedClickable on their whole surface.
 * The flow variant instead reacts to clicks only through its trailing textIconButton. All variants
 * except the flow one wrap their content in AppTheme.
 */
package dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import cards.ComponentModel
import com.google.accompanist.flowlayout.FlowRow
import format.util.applyTestTag
import format.util.debouncedClickable
import format.util.getDrawableResourceId
import format.util.snIconResourceName
import format.util.snuiPlaceholder
import snui.theme.AppThemeHolder
import snui.theme.DisabledColor
import snui.theme.AppTheme
import snui.theme.ThemeTokens
import snui.theme.SecondaryButtonColor
import snui.theme.placeholder
import ui.widget.textIconButton

@Composable
fun DashboardSmallButton(
    smallButton: ComponentModel.SmallButton,
    shouldShowPlaceholder: Boolean = false,
    isActive: Boolean = false,
    click: () -> Unit,
) {
    // Branches are tested in order and the first match wins. A placeholder ignores the model
    // entirely, and style "secondary" only matters when wrapInCard is true. Because the last
    // branch catches every remaining cardless case, each input takes exactly one branch.
    when {
        // The placeholder uses a fixed 56dp height rather than the measured height of any real
        // variant.
        shouldShowPlaceholder -> Box(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(ThemeTokens.shapes.placeholder)
                .snuiPlaceholder(true)
        )

        smallButton.wrapInCard && smallButton.style == "secondary" -> {
            SmallSecondaryButton(smallButton, isActive, click)
        }

        smallButton.wrapInCard -> {
            SmallButton(smallButton, click)
        }

        // This branch needs both appendedIcon true and a non-null appendedIconText. A cardless
        // button with appendedIcon but null text falls through to SmallCardlessButton.
        !smallButton.wrapInCard && smallButton.appendedIcon && smallButton.appendedIconText != null -> {
            FlowSmallButton(smallButton, onClick = click)
        }

        !smallButton.wrapInCard -> {
            SmallCardlessButton(smallButton, click)
        }
    }
}

@Composable
private fun FlowSmallButton(
    buttonItem: ComponentModel.SmallButton,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Holds the character index where the first rendered line of the title ends. The value 0 means
    // no overflow has been measured. Keying remember on the title resets it to 0 whenever the
    // title changes.
    val (maxCharacters, setMaxCharacters) = remember(buttonItem.title) {
        mutableStateOf(0)
    }
    // The part of the title that did not fit on the first line
    val displayText by remember(maxCharacters) {
        // Yields the overflowing tail of the title. For example, a 30-character title whose first
        // line ends at index 18 gives substring 18..29, which is the last 12 characters. While
        // maxCharacters is 0 the result is empty.
        derivedStateOf {
            if (maxCharacters == 0) {
                ""
            } else {
                buttonItem.title?.substring(
                    maxCharacters..buttonItem.title.lastIndex,
                ) ?: ""
            }
        }
    }

    FlowRow(
        modifier = modifier.padding(top = 8.dp),
    ) {
        // Shows the title on a single line. When that line overflows, onTextLayout stores the
        // first line's end offset, which recomposes this function so the remainder can appear in a
        // second Text.
        Text(
            text = buttonItem.title ?: "",
            color = ThemeTokens.colors.textPrimary,
            maxLines = 1,
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.hasVisualOverflow) {
                    // If the layout never overflows, the value stays 0 and only this one Text is
                    // shown.
                    setMaxCharacters(textLayoutResult.getLineEnd(0))
                }
            },
            style = ThemeTokens.typography.body,
        )

        if (displayText.isNotEmpty()) {
            Text(
                text = displayText,
                color = ThemeTokens.colors.textPrimary,
                style = ThemeTokens.typography.body,
            )
        }

        // Clicks for this variant come only through this icon button, not through the title texts.
        // The appendedIconText fallback to an empty string is not reached from
        // DashboardSmallButton, which requires it to be non-null.
        textIconButton(
            ImageVector.vectorResource(getDrawableResourceId(buttonItem.icon, LocalContext.current)),
            buttonItem.appendedIconText ?: "",
            Modifier.padding(horizontal = 8.dp),
        ) { onClick() }
    }
}

@Composable
private fun SmallButton(
    buttonItem: ComponentModel.SmallButton,
    onClick: () -> Unit,
) = AppTheme {
    val elevation = ThemeTokens.elevations.card
    // The whole full-width card is the click target, and buttonItem.clickable is passed to
    // debouncedClickable alongside the callback.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(buttonItem.clickable) { onClick() }
            .applyTestTag("Small Button Box"),
        elevation = elevation,
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 16.dp,
                ),
        ) {
            // The leading icon is pinned to the start, the title sits 8dp after the icon, and the
            // action icon is pinned to the end. Linking each one's top and bottom to the parent
            // centres it vertically.
            val (icon, title, actionIcon) = createRefs()

            Icon(
                imageVector = ImageVector.vectorResource(getDrawableResourceId(buttonItem.icon, LocalContext.current)),
                contentDescription = buttonItem.icon?.snIconResourceName(),
                modifier = Modifier.constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                tint = ThemeTokens.colors.primary,
            )

            // The title adds its own 12dp horizontal and 16dp vertical padding inside the
            // constraint, on top of the layout's padding.
            Text(
                text = buttonItem.title ?: "",
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 16.dp)
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(icon.end, 8.dp)
                    }
                    .applyTestTag("Small Button Text"),
                color = ThemeTokens.colors.primary,
                style = AppThemeHolder.textStyles().backgroundActive,
            )

            Icon(
                imageVector = ImageVector.vectorResource(getDrawableResourceId(buttonItem.actionIcon, LocalContext.current)),
                contentDescription = buttonItem.actionIcon?.snIconResourceName(),
                modifier = Modifier
                    .constrainAs(actionIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                tint = ThemeTokens.colors.primary,
            )
        }
    }
}

@Composable
private fun SmallCardlessButton(
    buttonItem: ComponentModel.SmallButton,
    onClick: () -> Unit,
) = AppTheme {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(buttonItem.clickable) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Both the icon and the title switch to DisabledColor when clickable is false. No other
        // variant changes colour based on that flag.
        Icon(
            imageVector = ImageVector.vectorResource(getDrawableResourceId(buttonItem.icon, LocalContext.current)),
            contentDescription = buttonItem.icon?.snIconResourceName(),
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
            tint = if (buttonItem.clickable) ThemeTokens.colors.primary else DisabledColor,
        )

        Text(
            text = buttonItem.title ?: "",
            style = AppThemeHolder.textStyles().backgroundActive,
            color = if (buttonItem.clickable) ThemeTokens.colors.primary else DisabledColor,
        )
    }
}

@Composable
private fun SmallSecondaryButton(
    buttonItem: ComponentModel.SmallButton,
    isActive: Boolean,
    onClick: () -> Unit,
) = AppTheme {
    val elevation = ThemeTokens.elevations.card
    // Same click and elevation handling as SmallButton, but with SecondaryButtonColor as the card
    // background.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .debouncedClickable(buttonItem.clickable) { onClick() }
            .applyTestTag("Small Secondary Button Box"),
        backgroundColor = SecondaryButtonColor,
        elevation = elevation,
    ) {
        Box {
            // Aligning the Row to the centre of the Box keeps the title and optional icon centred
            // horizontally in the full-width card.
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // isActive selects bodyBold; otherwise the text uses titlePrimary. Two test tags
                // are applied, one built from the title and one fixed.
                Text(
                    text = buttonItem.title ?: "",
                    modifier = Modifier.padding(vertical = 16.dp)
                        .applyTestTag("Small Button: ${buttonItem.title}")
                        .applyTestTag("Small Secondary Button Text"),
                    color = ThemeTokens.colors.primary,
                    textAlign = TextAlign.Center,
                    style = if (isActive) ThemeTokens.typography.bodyBold else AppThemeHolder.textStyles().titlePrimary,
                )
                // Without an actionIcon only the title is shown. The null check also lets
                // snIconResourceName be called without a safe call.
                if (buttonItem.actionIcon != null) {
                    Icon(
                        imageVector = ImageVector.vectorResource(getDrawableResourceId(buttonItem.actionIcon, LocalContext.current)),
                        contentDescription = buttonItem.actionIcon.snIconResourceName(),
                        tint = ThemeTokens.colors.primary,
                    )
                }
            }
        }
    }
}
