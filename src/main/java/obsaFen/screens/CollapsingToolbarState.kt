/*
 * An immutable bundle of the sizes, colours and avatar-lock flag used for a collapsing toolbar,
 * along with an SNUIToolbarState; as a data class it gets value equality and copy.
 */
package obsaFen.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ralmetia.snui.widget.SNUIToolbarState

data class CollapsingToolbarState(
    val lazyColumnPadding: Dp,
    val maxPadding: Dp,
    val statusBarHeight: Dp,
    val avatarSize: Dp,
    val contentColor: Color,
    val toolbarColor: Color,
    val avatarLockedToList: Boolean,
    val snuiToolbarState: SNUIToolbarState
)
