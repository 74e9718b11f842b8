/*
 * Draws a top app bar for a borrower, with a back button at the start, the borrower's name beside
 * it, an optional subtitle under the name and an overflow button at the end. The elements are
 * placed with ConstraintLayout references. Whether a subtitle is present decides both the bar's
 * height and how the title is anchored vertically. Taps on the bar outside the icon buttons go to
 * titleClicked, while each button reports to its own callback.
 */
package app.lo1003.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import snui.theme.ThemeTokens as AppTheme
import app.loan3.LoBorrower

/**
 * A null, empty or whitespace-only subtitle is handled exactly like no subtitle, because all three
 * checks use isNullOrBlank.
 */
@Composable
fun LO1003Toolbar(
    borrower: LoBorrower,
    subtitle: String? = null,
    titleClicked: () -> Unit,
    overflowClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    // These theme colors are passed straight to TopAppBar, and contentColor becomes the default
    // color for the text and icons inside it.
    val toolbarBackground = AppTheme.colors.toolbarBackground
    val toolbarForeground = AppTheme.colors.appBarContent

    TopAppBar(
        modifier = Modifier
            .clickable { titleClicked() }
            // A subtitle needs a taller toolbar to fit below the title
            .then(if (!subtitle.isNullOrBlank()) Modifier.height(66.dp) else Modifier),
        backgroundColor = toolbarBackground,
        contentColor = toolbarForeground
    ) {
        // Content alpha inside the bar is set to high, so the name and icons draw at full opacity
        // instead of any dimmer alpha the bar would otherwise supply.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {

                // All four references are created up front, but subtitleRef and overflow are only
                // attached and linked to in the same conditions that emit their composables.
                val (exit, title, subtitleRef, overflow) = createRefs()

                IconButton(
                    onClick = exitClicked,
                    modifier = Modifier
                        .size(40.dp)
                        .constrainAs(exit) {
                            start.linkTo(parent.start, margin = 4.dp)
                            // Linking both top and bottom to the parent centers the back button
                            // vertically.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }

                Text(
                    text = borrower.name,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier.constrainAs(title) {
                        start.linkTo(exit.end, margin = 18.dp)
                        top.linkTo(parent.top)
                        // With a subtitle, the title and subtitle link to each other, forming a
                        // vertical chain between the parent's top and bottom, so the pair is
                        // centered as one block.
                        if (subtitle.isNullOrBlank()) {
                            bottom.linkTo(parent.bottom)
                        } else {
                            bottom.linkTo(subtitleRef.top)
                        }
                    }
                )

                if (!subtitle.isNullOrBlank()) {
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.body2,
                        modifier = Modifier.constrainAs(subtitleRef) {
                            // The subtitle is left-aligned with the title rather than the back
                            // button.
                            start.linkTo(title.start)
                            top.linkTo(title.bottom)
                            bottom.linkTo(parent.bottom)
                        }
                    )
                }

                // No overflow menu without a real borrower
                if (borrower != LoBorrower.EMPTY) {
                    IconButton(
                        onClick = overflowClicked,
                        modifier = Modifier
                            .size(40.dp)
                            .constrainAs(overflow) {
                                // The overflow button copies the back button's vertical anchors,
                                // so both icons share a line, and it sits flush against the end
                                // with no margin.
                                top.linkTo(exit.top)
                                bottom.linkTo(exit.bottom)
                                end.linkTo(parent.end)
                            }
                    ) {
                        Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
        }
    }
}
