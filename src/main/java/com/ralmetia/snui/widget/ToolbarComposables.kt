/*
 * Holds reusable composable lambdas: row-scoped slot contents and whole-toolbar previews. Each
 * preview wraps one SNUIToolbarState in remember plus mutableStateOf and hands it to SNUIToolBar.
 * Because state is a read-only delegated val, the same instance is kept across recompositions. Two
 * previews reuse the slot lambdas awesomeTextContent and searchIconContent.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Shared composable lambdas for the toolbar and its previews.
object ToolbarComposables {
    /**
     * Fixed text in the body1 style, passed as centerContent by drawerPreview.
     */
    val awesomeTextContent: @Composable RowScope.() -> Unit = {
        Text(text = "Android Is Awesome", style = MaterialTheme.typography.body1)
    }

    /**
     * Emits nothing, so any slot given this lambda stays blank.
     */
    val emptyRowContent: @Composable RowScope.() -> Unit = {
    }

    /**
     * Also emits nothing, like emptyRowContent.
     */
    val emptyNavigationIconContent: @Composable RowScope.() -> Unit = {
    }

    /**
     * Search icon whose content description is the string Search; brandItemPreview uses it as
     * actions.
     */
    val searchIconContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Search, "Search")
    }

    /**
     * Toolbar without a drawer, with a no-op navIconClick and the plain title Test.
     */
    val testItemPreview: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = false,
                    navIconClick = {},
                    title = "Test"
                )
            )
        }

        SNUIToolBar(snuiToolbarState = state)
    }

    /**
     * Same as testItemPreview but omits navIconClick, so whatever SNUIToolbarState defaults to for
     * it applies.
     */
    val noTitleItemPreview: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = false,
                    title = "Test"
                )
            )
        }

        SNUIToolBar(snuiToolbarState = state)
    }

    /**
     * Drawer enabled with no title argument; the centre slot is filled by awesomeTextContent
     * instead.
     */
    val drawerPreview: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = true,
                    navIconClick = {},
                    centerContent = awesomeTextContent
                )
            )
        }

        SNUIToolBar(snuiToolbarState = state)
    }

    /**
     * The only preview here that sets theme, choosing ToolbarTheme.BRAND together with a drawer
     * and the search action.
     */
    val brandItemPreview: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = true,
                    navIconClick = {},
                    title = "Test",
                    actions = searchIconContent,
                    theme = SNUIToolbarState.ToolbarTheme.BRAND
                )
            )
        }

        SNUIToolBar(snuiToolbarState = state)
    }

    /**
     * Passes the same arguments as testItemPreview.
     */
    val standardItemPreview: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = false,
                    navIconClick = {},
                    title = "Test"
                )
            )
        }

        SNUIToolBar(snuiToolbarState = state)
    }

    /**
     * Six copies of a 13-character string are joined with no separator, giving a 78-character
     * subtitle.
     */
    val longSubtitlePreview: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = false,
                    navIconClick = {},
                    title = "Test",
                    subtitle = "Test subtitle" +
                            "Test subtitle" +
                            "Test subtitle" +
                            "Test subtitle" +
                            "Test subtitle" +
                            "Test subtitle"
                )
            )
        }

        SNUIToolBar(snuiToolbarState = state)
    }

}
