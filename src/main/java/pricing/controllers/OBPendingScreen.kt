/*
 * Shows a full-screen white pending view with a brand-colored progress circle, a centered caption
 * and an optional full-width Skip button. It holds no state of its own. Progress, caption and
 * whether Skip is shown all come from the caller, and a click only invokes the supplied callback.
 */
package pricing.controllers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import snui.theme.AppTheme
import snui.theme.brandColorValue as brandColor
import theme.defaultFontFamily

@Composable
fun OBPendingScreen(
    progress: Float,
    pendingText: String,
    hideSkip: Boolean,
    onSkipClicked: () -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weight with fill set to true gives the circle all the height left after the
            // caption and button are measured. The text and button keep their natural size below
            // it.
            ProgressCircle(
                color = brandColor,
                progress = progress,
                modifier = Modifier
                    .padding(40.dp)
                    .weight(1f, true)
            )

            Text(
                text = pendingText,
                modifier = Modifier
                    .padding(40.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = defaultFontFamily,
                textAlign = TextAlign.Center
            )
            // When hideSkip is true the button is left out of the layout entirely, so the caption
            // becomes the last item and the circle grows into the freed space.
            if (!hideSkip) {
                Button(
                    onClick = onSkipClicked,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 20.dp)
                ) {
                    // This label is a fixed literal and is not read from string resources like the
                    // view model's errors.
                    Text("Skip")
                }
            }
        }
    }
}
