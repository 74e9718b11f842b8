/*
 * Holds an icon resource, title, alert count and click action.
 */
package com.ralmetia.snui.widget

import androidx.annotation.DrawableRes

data class DrawerItemInfo(
    @DrawableRes val icon: Int,
    val title: String, val alertCount: Int = 0, val click: () -> Unit
)
