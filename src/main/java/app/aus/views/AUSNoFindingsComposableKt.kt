package app.aus.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralmetia.loans.client.resources.R
import components.AppButton
import theme.appTypography
import app.ui.composables.AUSViewModel

/**
 * Stateless layout kept apart from NoFindings so it takes a plain click callback instead of a view
 * model.
 */
@Composable
private fun NoFindingsContent(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    buttonText: String? = null,
    showButton: Boolean = false,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (buttonText != null) {
            // Balances the spacer above the button so the content stays centered
            Spacer(modifier = Modifier.weight(1f))
        }

        // Despite its name, showButton does not control the button. It swaps the empty-box
        // illustration for a looping loading animation.
        if (showButton) {
            // The composition is loaded from assets and is null until parsed, so nothing is drawn
            // until then.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("snui_loading.json"))
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .width(106.dp),
                iterations = LottieConstants.IterateForever
            )
            // Fixed gap that separates the animation from the title.
            Spacer(modifier = Modifier.height(54.dp))
        } else {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.sn_illustration_open_box),
                contentDescription = "Empty Box Error Icon"
            )
        }

        Text(
            text = title,
            style =  appTypography.heading
        )
        Text(
            text = subTitle,
            modifier = Modifier.padding(top = 14.dp),
            textAlign = TextAlign.Center,
            style =  appTypography.body
        )

        // The button depends only on buttonText, not on showButton. This weighted spacer matches
        // the top one, so the text stays centered and the button sits at the bottom.
        if (buttonText != null) {
            Spacer(modifier = Modifier.weight(1f))
            AppButton(
                onClick = onButtonClick,
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            )
            // Keeps the button off the bottom edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * A composable that displays a message when no AUS findings are available.
 *
 * @param modifier The modifier to be applied.
 * @param title The title text to display.
 * @param subTitle The subtitle text to display.
 * @param buttonText The text for the button. If null, the button is not displayed.
 * @param showButton If true, a loading animation is shown instead of the error icon.
 * @param viewModel Runs AUS for the provider of the selected tab when the button is clicked.
 */
@Composable
fun NoFindings(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    buttonText: String? = null,
    showButton: Boolean = false,
    viewModel: AUSViewModel = viewModel()
) {
    // The selected tab value is used as the index into getProviderStatuses(), so tabs are expected
    // to follow the order of that collection.
    NoFindingsContent(
        modifier = modifier,
        title = title,
        subTitle = subTitle,
        buttonText = buttonText,
        showButton = showButton,
        onButtonClick = {
            viewModel.runAUSForProvider(viewModel.providerStatuses[viewModel.selectedTab.value].providerType)
        }
    )
}
