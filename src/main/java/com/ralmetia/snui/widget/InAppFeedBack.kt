/*
 * Holds a new-item flag, optional title and click action.
 */
package com.ralmetia.snui.widget

data class InAppFeedBack(
    val showNew: Boolean,
    val title: String?,
    val click: () -> Unit
)
