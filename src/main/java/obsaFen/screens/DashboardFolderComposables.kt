/*
 * Provides reusable composable lambdas with the text for a delete confirmation: two uppercased
 * button labels for RowScope button slots, and a body message. Each string is read from resources
 * through the current Context at composition time, so it follows the active locale.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.ralmetia.loans.client.resources.R
import snui.theme.ThemeColors

object DashboardFolderComposables {
    /**
     * The resource text is uppercased after lookup, and its color comes from the theme's button
     * text color.
     */
    val deleteButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            LocalContext.current.getString(R.string.delete).uppercase(),
            color = ThemeColors.buttonTextColor()
        )
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            LocalContext.current.getString(R.string.cancel).uppercase(),
            color = ThemeColors.buttonTextColor()
        )
    }

    /**
     * Unlike the button labels, this message keeps its resource casing and the default text color.
     */
    val docDeleteLambda: @Composable () -> Unit = {
        Text(
            LocalContext.current.getString(R.string.doc_delete)
        )
    }
}
