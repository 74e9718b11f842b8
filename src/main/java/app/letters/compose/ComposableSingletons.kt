/*
 * Holds four composable lambdas that are created once and reused. They are a title text for the
 * letters screen, two icons (a back chevron and an exit mark), and a LettersScreen filled with
 * fixed last-sent strings and empty callbacks. Each is wrapped by composableLambdaInstance with a
 * fixed key and tracking turned off.
 */
package app.letters.compose

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import snui.theme.ThemeTokens

import com.ralmetia.loans.client.AppResources.R

internal object ComposableSingletons {
    var lambda1 =
        composableLambdaInstance(
            1597222405, false,
            @Composable {
                    Text(
                        text = stringResource(R.string.lo1003_letters),
                        style = ThemeTokens.typography.title)
                })
    /**
     * The back and exit icons share one content description string.
     */
    var lambda2 =
        composableLambdaInstance(
            549699751, false,
            @Composable {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.sn_icon_chevron_left),
                        contentDescription = stringResource(R.string.lo1003_exit_button_desc))
                })

    var lambda3 =
        composableLambdaInstance(
            2024703382, false,
            @Composable {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.sn_icon_exit),
                    contentDescription = stringResource(R.string.lo1003_exit_button_desc))
            })
    var lambda4 =
        composableLambdaInstance(
            -1675567882, false,
            @Composable {
                // Every callback here is empty, so interacting with this screen instance has no
                // effect.
                LettersScreen(
                    preQualLastSent = "Jul 1 2022",
                    onSendPreQual = {},
                    preAppLastSent = "Jul 1 2022",
                    onSendPreApp = {},
                    backClicked = { },
                    exitClicked = {}
                )
            })
}
