/*
 * Builds full-width error and empty-state screens in Compose. Each public composable picks an
 * illustration and string resources, then hands them to the private MimeroError. MimeroError draws
 * the image, the title and an optional message in a vertically scrollable column on a themed
 * background. Only MimeroAccountError accepts caller text, which it merges into a formatted
 * resource string.
 */
package mimero.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import snui.theme.AppThemeHolder
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

/**
 * Affiche l'erreur de connexion au compte avec le message.
 *
 * @param appError Détails de l'erreur
 */
@Composable
fun MimeroAccountError(
    modifier: Modifier = Modifier,
    appError: String = "",
) {
    // A non-empty appError gets two leading newlines so it sits as a separate paragraph, e.g.
    // "timeout" becomes "\n\ntimeout". An empty one becomes "", so the format argument adds
    // nothing.
    val appErrorStr = appError.takeIf(String::isNotEmpty)
        ?.let { "\n\n" + appError }
        .orEmpty()

    // The padded detail string is passed as the format argument of the more-info resource, so the
    // resource decides where it appears.
    MimeroError(
        iconRes = R.drawable.sn_illustration_document_signature,
        title = stringResource(R.string.mimero_errors_account_connect_error_title),
        message = stringResource(R.string.mimero_errors_account_connect_error_more_info, appErrorStr),
        modifier = modifier,
    )
}

/**
 * Affiche l'erreur de réseau.
 */
@Composable
fun MimeroNetworkError(
    modifier: Modifier = Modifier,
) {
    // Both texts come from fixed resources, with no caller-supplied detail.
    MimeroError(
        iconRes = R.drawable.sn_illustration_network_error,
        title = stringResource(R.string.mimero_errors_network_error),
        message = stringResource(R.string.mimero_errors_network_error_more_info),
        modifier = modifier,
    )
}

/**
 * Affiche l'absence de données, avec un titre et sans message.
 */
@Composable
fun MimeroNoDataDisplay(
    modifier: Modifier = Modifier,
) {
    // No message is passed, so it stays null and only the illustration and title are drawn.
    MimeroError(
        iconRes = R.drawable.sn_illustration_empty_box,
        title = stringResource(R.string.mimero_errors_no_data_error),
        modifier = modifier,
    )
}

/**
 * Affiche une illustration, un titre et, s'il n'est pas vide, un message en dessous.
 */
@Composable
private fun MimeroError(
    @DrawableRes iconRes: Int,
    title: String,
    modifier: Modifier = Modifier,
    message: String? = null,
    backgroundColor: Color = ThemeColors.surfaceDefault,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // The column wraps its content and is placed at the Box's top start, so centering applies
        // within the column's own width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The accessibility description embeds the title, so screen readers announce the
            // specific error.
            Image(
                imageVector = ImageVector.vectorResource(id = iconRes),
                contentDescription = "Mimero Error: $title",
                modifier = Modifier
                    .width(160.dp)
                    .padding(bottom = 32.dp),
            )

            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = title,
                color = ThemeTokens.colors.textPrimary,
                style = AppThemeHolder.current.textStyleDefault,
            )

            // The check treats the null default and whitespace-only text alike and draws no second
            // line for either.
            if (!message.isNullOrBlank()) {
                // Only the message sets center alignment, in caption style; the title keeps
                // default alignment.
                Text(
                    text = message,
                    color = ThemeTokens.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppThemeHolder.current.textStyleCaption,
                )
            }
        }
    }
}
