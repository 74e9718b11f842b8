package ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's primary button; it takes no taps while [isLoading]. */
@Composable
fun AppButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier, isLoading: Boolean = false) =
    components.AppButton(onClick = onClick, text = text, modifier = modifier, enabled = !isLoading)
