/*
 * Bundles a status bar height, two paddings, toolbar and content colors and a toolbar state into
 * one value that is private to this file.
 */
package obsaFen.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ralmetia.snui.widget.SNUIToolbarState

private data class ExpandedFeedCardToolbarState(
    val statusBarHeight: Dp,
    val lazyColumnPadding: Dp,
    val illustrationPadding: Dp,
    val toolbarColor: Color,
    val contentColor: Color,
    val toolbarState: SNUIToolbarState
)
