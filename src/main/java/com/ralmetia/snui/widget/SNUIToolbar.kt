/*
 * Draws a Material top app bar from an SNUIToolbarState. SNUIToolBar settles the background
 * colour, content colour, height and elevation, then hands the inner layout to ToolbarBodyContent.
 * ToolbarBodyContent places its children in a ConstraintLayout, where the navigation icon is the
 * vertical anchor for the badge, the center row and the action row, while the title and subtitle
 * stack against the parent. Flags on the state decide which children are composed. An elevation of
 * exactly -1.dp replaces the shadow with a one-pixel divider at the bottom.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import theme.AccentBackground
import theme.BadgeBackground
import theme.DividerColor
import theme.OnAccent
import snui.theme.ThemeTokens
import theme.appTypography

@Composable
fun SNUIToolBar(snuiToolbarState: SNUIToolbarState, modifier: Modifier = Modifier, backgroundColor: Color? = null,
                contentColor: Color? = null) {
    // An explicit backgroundColor wins. Otherwise the BRAND theme gets the brand colour and every
    // other theme gets the plain background.
    val backgroundColorFinal = if (backgroundColor != null) {
        backgroundColor
    } else {
        when(snuiToolbarState.theme) {
            SNUIToolbarState.ToolbarTheme.BRAND -> ThemeTokens.colors.brand
            else -> ThemeTokens.colors.background
        }
    }
    // This compares the caller's backgroundColor, not backgroundColorFinal, so OnAccent is chosen
    // only when AccentBackground is passed in explicitly. A theme-derived background goes through
    // contentColorFor.
    val contentColorFinal = if (contentColor != null) {
        contentColor
    } else if (backgroundColor == AccentBackground) {
        OnAccent
    }
    else {
        contentColorFor(backgroundColorFinal)
    }
    // A non-blank subtitle fixes the bar at 66.dp so two text lines fit. Otherwise the modifier is
    // empty and TopAppBar keeps its own default height.
    val height = if (!snuiToolbarState.subtitle.isBlank()) {
        Modifier.height(66.dp)
    } else {
        Modifier
    }
    // Anything below 1.dp collapses to 0.dp, including the -1.dp divider value, so TopAppBar never
    // gets a negative elevation. For example, 0.5.dp becomes 0.dp and 4.dp stays 4.dp.
    val elevation = if (snuiToolbarState.elevation >= 1.dp) {
        snuiToolbarState.elevation
    } else {
        0.dp
    }

    // The Box carries the same height as the bar so the divider aligned to BottomCenter lands on
    // the bar's lower edge.
    Box(modifier = modifier.then(height)) {
        TopAppBar(modifier = Modifier.then(height),
            backgroundColor = backgroundColorFinal,
            contentColor = contentColorFinal,
            elevation = elevation,
            content = {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    // Icons that use the default tint are drawn at medium content alpha. The Text
                    // children pass an explicit colour instead.
                    ToolbarBodyContent(snuiToolbarState, contentColorFinal)
                }
            })
        // An elevation of -1.dp draws a bottom divider instead of a shadow
        if (snuiToolbarState.elevation == (-1).dp) {
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter), color = DividerColor,
                thickness = 1.dp, startIndent = 0.dp)
        }
    }
}

@Composable
private fun RowScope.ToolbarBodyContent(snuiToolbarState: SNUIToolbarState, textColor: Color) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // All six references are created on every composition, so later constraints can name
        // navIcon whether or not the icon was composed.
        val (navIcon, notificationText, title, subtitle, centerView, icons) = createRefs()
        //region Nav Icons
        if (snuiToolbarState.hasNavIcon) {
            IconButton(
                modifier = Modifier
                    .size(40.dp)
                    .constrainAs(navIcon) {
                        // The icon sits 8.dp in from the start and is centred vertically by
                        // linking both its top and bottom to the parent.
                        start.linkTo(parent.start, 8.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                content = {
                    Icon(
                        imageVector = if (snuiToolbarState.hasDrawer) {
                            // hasDrawer takes priority and shows the menu icon. Without a drawer,
                            // the custom navIcon is used, falling back to the back arrow when it
                            // is null. The content description follows the same order.
                            Icons.Filled.Menu
                        } else {
                            snuiToolbarState.navIcon
                                ?: Icons.Filled.ArrowBack
                        },
                        contentDescription = if (snuiToolbarState.hasDrawer) {
                            "Menu Icon"
                        } else if (snuiToolbarState.navIcon != null) {
                            "Navigation Icon"
                        } else {
                            "Back Arrow"
                        },
                    )
                },
                onClick = {
                    snuiToolbarState.navIconClick()
                },
            )
        }
        //endregion
        //region Number Bubble
        if (snuiToolbarState.hasDrawer && snuiToolbarState.notificationCount > 0) {
            // The count bubble appears only with a drawer and a count above zero, so zero or
            // negative counts hide it.
            Text(
                text = "${snuiToolbarState.notificationCount}",
                color = OnAccent,
                modifier = Modifier
                    .background(BadgeBackground, CircleShape)
                    .padding(start = 6.dp, end = 6.dp)
                    .constrainAs(notificationText) {
                        // With the 40.dp icon, the bubble starts 18.dp in from the icon's start
                        // and ends 18.dp above its bottom, which places it over the icon's upper
                        // right.
                        bottom.linkTo(navIcon.bottom, 18.dp)
                        start.linkTo(navIcon.start, 18.dp)
                    },
                style = if (snuiToolbarState.useNewFonts) {
                    // useNewFonts switches all three text slots from MaterialTheme typography to
                    // appTypography.
                    appTypography.caption
                } else {
                    MaterialTheme.typography.caption
                }
            )
        }
        //endregion
        //region Title & Subtitle
        if (snuiToolbarState.centerContent == null) {
            // The title and subtitle appear only when centerContent is null. Each is capped at 70%
            // of the layout width by fillMaxWidth(0.7f).
            Text(
                text = snuiToolbarState.title,
                color = textColor,
                modifier = Modifier.constrainAs(title) {
                    if (snuiToolbarState.hasNavIcon) {
                        // The title starts 18.dp after the nav icon, or 16.dp from the parent
                        // start when there is no icon.
                        start.linkTo(navIcon.end, 18.dp)
                    } else {
                        start.linkTo(parent.start, 16.dp)
                    }
                    top.linkTo(parent.top)
                    // With a subtitle, the title's bottom links to the subtitle's top, and the
                    // subtitle's top links back to the title. Together they form a vertical pair
                    // centred in the 66.dp bar.
                    if (!snuiToolbarState.subtitle.isBlank()) {
                        bottom.linkTo(subtitle.top)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                }.fillMaxWidth(0.7f),
                style = if (snuiToolbarState.useNewFonts) {
                    appTypography.title
                } else {
                    MaterialTheme.typography.h5
                },
                maxLines = 1
            )
            if (!snuiToolbarState.subtitle.isBlank()) {
                Text(
                    text = snuiToolbarState.subtitle,
                    color = textColor,
                    modifier = Modifier.constrainAs(subtitle) {
                        // The subtitle shares the title's start so both lines keep the same
                        // indent.
                        start.linkTo(title.start)
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                    }.fillMaxWidth(0.7f),
                    style = if (snuiToolbarState.useNewFonts) {
                        appTypography.subtitle
                    } else {
                        MaterialTheme.typography.body2
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            // The center row spans from parent start to parent end, so it is centred horizontally,
            // and it shares the nav icon's vertical band.
            Row(
                modifier = Modifier.constrainAs(centerView) {
                    top.linkTo(navIcon.top)
                    bottom.linkTo(navIcon.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                content = snuiToolbarState.centerContent ?: {}
            )
        }
        //endregion
        //region Icons & Menu
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .constrainAs(icons) {
                    // The actions row is always composed, 8.dp from the end, and is vertically
                    // aligned with the nav icon's top and bottom.
                    top.linkTo(navIcon.top)
                    bottom.linkTo(navIcon.bottom)
                    end.linkTo(parent.end)
                },
            content = snuiToolbarState.actions
        )
        //endregion
    }
}
