package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import snui.theme.AppThemeHolder
import snui.theme.ThemeColors

/** The text roles the credit report screens read, in the app's font. */
object ReportTypography {
    val title = TextStyle(fontFamily = AppThemeHolder.fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 20.sp)
    val body = TextStyle(fontFamily = AppThemeHolder.fontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    val header = TextStyle(fontFamily = AppThemeHolder.fontFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
}

val appTypography: ReportTypography get() = ReportTypography

// The brand colour (a score gauge's arc) and the colour of a list's section headers.
val brandColor: Color get() = ThemeColors.brandColor
val headerTextColor: Color get() = snui.theme.mediumGray
