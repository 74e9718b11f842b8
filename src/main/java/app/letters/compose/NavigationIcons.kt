/*
 * Two composables that draw the top bar's vector icons from app resources, each with a localized
 * content description for accessibility.
 */
package app.letters.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.ralmetia.loans.client.AppResources.R

/** The top bar's back and close icons of the letters and services screens. */
@Composable
internal fun BackArrow() = Icon(
    imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_chevron_left),
    contentDescription = stringResource(id = R.string.lo1003_exit_button_desc)
)

/**
 * Uses the same content description string as BackArrow, so screen readers announce both icons
 * alike.
 */
@Composable
internal fun Close() = Icon(
    imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_exit),
    contentDescription = stringResource(id = R.string.lo1003_exit_button_desc)
)
