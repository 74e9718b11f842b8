/*
 * Holds a composable lambda that draws the close icon from the drawable resources, with a content
 * description for accessibility.
 */
package app.ui.composables

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.ralmetia.loans.client.app.R

private object AusActivityComposables {
    val closeIcon:@Composable () -> Unit = {Icon(ImageVector.vectorResource(id = R.drawable.ic_close_black_24dp), contentDescription = "Close AUS")}
}
