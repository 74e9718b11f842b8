package com.ralmetia.snui.widget

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The top bar of a compose screen's scaffold (scaffold.AppScaffold). */
data class TopAppBarConfig(
    val navigationIcon: ImageVector? = null,
    val onNavigationClick: () -> Unit = {},
    val title: String = "",
    val centerTitle: Boolean = false,
    val elevation: Dp = 4.dp
)
