/*
 * Holds toolbar settings in a data class whose fields are all vars, so an instance can be changed
 * in place as well as copied. The defaults show a navigation icon, an empty title and subtitle, no
 * actions, the standard app bar elevation and the default theme.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

data class SNUIToolbarState(
    var hasDrawer: Boolean = false,
    var hasNavIcon: Boolean = true,
    var navIcon: ImageVector? = null,
    var navIconClick: () -> Unit = {},
    var notificationCount: Int = 0,
    var title: String = "",
    var subtitle: String = "",
    var useNewFonts: Boolean = false,
    var elevation: Dp = AppBarDefaults.TopAppBarElevation,
    var centerContent: (@Composable RowScope.() -> Unit)? = null,
    var actions: @Composable RowScope.() -> Unit = {},
    var theme: ToolbarTheme = ToolbarTheme.DEFAULT,
) {
    // DEFAULT applies unless a caller sets BRAND.
    enum class ToolbarTheme {
        DEFAULT,
        BRAND,
    }
}
