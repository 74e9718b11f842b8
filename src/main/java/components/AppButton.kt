package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import snui.widget.SNUIButton

/** The app's primary button under the name the AUS empty states call it. */
@Composable
fun AppButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier, enabled: Boolean = true) =
    SNUIButton(onClick = onClick, text = text, modifier = modifier, enabled = enabled)
