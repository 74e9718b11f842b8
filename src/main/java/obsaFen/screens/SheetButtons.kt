package obsaFen.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import snui.widget.SNUIButton

/** The row button with an icon, as the document bottom sheets call it on [SNUIButton]. */
@Composable
fun SNUIButton.textIconButton(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    action: () -> Unit,
) = ui.widget.textIconButton(icon = icon, text = title, modifier = modifier, onClick = action)
