/*
 * Renders a full-height error view for an LO1003ViewModel.LO1003Error, showing a fixed
 * illustration, the error's title and message, and a retry button, stacked from the top and
 * centred horizontally. Title and message are both passed through StringUtils.resolveText with the
 * current Android context before display. The screen holds no state of its own, and tapping the
 * button only invokes the caller's errorAction, so any retry logic stays with the caller.
 */
package app.errors

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.drawing.StringUtils
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loans.client.AppResources.R
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.widget.BottomNavSize
import snui.widget.SNUIButton

@Composable
fun LO1003ErrorScreen(error: LO1003ViewModel.LO1003Error, errorAction: () -> Unit ) {
    // Background is applied before padding, so the 16dp inset is painted in the surface colour
    // too.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(ThemeColors.surfaceBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes after size, so it eats into the 160x120dp box: the bottom 32dp is spacing,
        // leaving the drawing at most 88dp of height.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.sn_illustration_network_error),
            contentDescription = stringResource(id = R.string.lo1003_error_icon),
            modifier = Modifier
                .size(160.dp, 120.dp)
                .padding(bottom = 32.dp)
        )
        // The 16dp gap under the title is half the 32dp gaps that follow the illustration and the
        // message.
        Text(
            text = StringUtils.resolveText(error.getTitle(), LocalContext.current),
            modifier = Modifier
                .padding(bottom = 16.dp),
            style = ThemeTokens.typography.textStyleBold,
            textAlign = TextAlign.Center
        )
        Text(
            text = StringUtils.resolveText(error.message, LocalContext.current),
            modifier = Modifier
                .padding(bottom = 32.dp),
            style = ThemeTokens.typography.textStyleDefault,
            textAlign = TextAlign.Center
        )
        // The label is always the try_again string whatever the error, and onClick is errorAction
        // passed on unchanged.
        SNUIButton.button(
            onClick = errorAction,
            text = stringResource(id = R.string.try_again),
            size = BottomNavSize.FULLSCREEN
        )
    }
}
