package snui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snui.theme.ThemeColors
import snui.theme.ThemeTypography

/**
 * The SNUI text button: filled in the brand colour when primary, outlined otherwise. A
 * FULLSCREEN size spans the width, LARGE and FULLSCREEN are 56dp tall.
 */
@Composable
fun SNUIButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPrimary: Boolean = true,
    size: BottomNavSize = BottomNavSize.STANDARD,
) {
    val sized = when (size) {
        BottomNavSize.STANDARD -> modifier
        BottomNavSize.LARGE -> modifier.height(56.dp)
        BottomNavSize.FULLSCREEN -> modifier.fillMaxWidth().height(56.dp)
    }
    if (isPrimary) {
        Button(
            onClick = onClick,
            modifier = sized,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeColors.brandColor,
                contentColor = ThemeColors.onBrandColor,
            ),
        ) { Text(text, style = ThemeTypography.button) }
    } else {
        // The words take the filled button's ground: Material's primary is the light surface here.
        OutlinedButton(onClick = onClick, modifier = sized, enabled = enabled, colors = ButtonDefaults.outlinedButtonColors(contentColor = ThemeColors.brandColor)) {
            Text(text, style = ThemeTypography.button)
        }
    }
}
