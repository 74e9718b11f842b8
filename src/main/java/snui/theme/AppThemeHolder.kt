package snui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ralmetia.loans.client.R

/**
 * Holds the app's type: the Barlow family, the Material typography built on it, the extended
 * typography that AppTheme provides, and the plain text styles that widgets read directly.
 */
object AppThemeHolder {
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.barlow_light, FontWeight.Light),
        Font(R.font.barlow_regular, FontWeight.Normal),
        Font(R.font.barlow_medium, FontWeight.Medium),
        Font(R.font.barlow_semi_bold, FontWeight.SemiBold),
        Font(R.font.barlow_bold, FontWeight.Bold),
    )

    fun fontFamily(): FontFamily = fontFamily

    // Headings below the display styles: SNUIAvatar draws initials in h1/h2 inside its Large and ExtraLarge sizes, h4 in Small.
    val typography: Typography = Typography(defaultFontFamily = fontFamily,
        h1 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 28.sp), h2 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 24.sp),
        h3 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 20.sp), h4 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 18.sp))

    val defaultExtendedTypography: ExtendedTypography = ExtendedTypography(
        display1 = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 40.sp),
        display2 = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 32.sp),
    )

    /** Outside AppTheme readers get the same defaults that AppTheme provides. */
    val localExtendedTypography: ProvidableCompositionLocal<ExtendedTypography> =
        staticCompositionLocalOf { defaultExtendedTypography }

    /** Text styles read outside the Material typography. */
    class TextStyles(family: FontFamily) {
        val textStyleDefault = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 16.sp)
        val textStyleBold = TextStyle(fontFamily = family, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        val textStyleTitle = TextStyle(fontFamily = family, fontWeight = FontWeight.SemiBold, fontSize = 20.sp)
        val textStyleCaption = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 12.sp)
        val captionStyle: TextStyle get() = textStyleCaption
        val titleStyle: TextStyle get() = textStyleTitle
        val runLabelStyle = TextStyle(fontFamily = family, fontWeight = FontWeight.Bold, fontSize = 12.sp)

        /** AppThemeHolder.current() reads the same styles as AppThemeHolder.current. */
        operator fun invoke(): TextStyles = this
    }

    /** The label/value styles of the AUS finding cards. */
    class FindingTextStyles(family: FontFamily) {
        val label = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 12.sp)
        val value = TextStyle(fontFamily = family, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
        val header = TextStyle(fontFamily = family, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        val rowLabel = TextStyle(fontFamily = family, fontWeight = FontWeight.Normal, fontSize = 14.sp)
        val rowValue = TextStyle(fontFamily = family, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    }

    val textStyles: FindingTextStyles = FindingTextStyles(fontFamily)

    val current: TextStyles = TextStyles(fontFamily)
}
