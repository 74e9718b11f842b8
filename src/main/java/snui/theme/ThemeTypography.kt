/*
 * Each getter is @Composable and reads MaterialTheme.typography on every access, so a style
 * follows whichever Typography the nearest enclosing MaterialTheme provides rather than being
 * fixed when loaded. The thirteen Material slots are read directly, and every other name resolves
 * through one of them. Changing body1 in the installed Typography therefore also changes body,
 * value, bold and the other names built on it.
 */
package snui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's text styles as ThemeTokens.typography hands them out: the Material typography that
 * AppTheme installs, and the other names the widgets read those styles under.
 */
object ThemeTypography {
    val h1: TextStyle @Composable get() = MaterialTheme.typography.h1
    val h2: TextStyle @Composable get() = MaterialTheme.typography.h2
    val h3: TextStyle @Composable get() = MaterialTheme.typography.h3
    val h4: TextStyle @Composable get() = MaterialTheme.typography.h4
    val h5: TextStyle @Composable get() = MaterialTheme.typography.h5
    val h6: TextStyle @Composable get() = MaterialTheme.typography.h6
    val subtitle1: TextStyle @Composable get() = MaterialTheme.typography.subtitle1
    val subtitle2: TextStyle @Composable get() = MaterialTheme.typography.subtitle2
    val body1: TextStyle @Composable get() = MaterialTheme.typography.body1
    val body2: TextStyle @Composable get() = MaterialTheme.typography.body2
    val button: TextStyle @Composable get() = MaterialTheme.typography.button
    val caption: TextStyle @Composable get() = MaterialTheme.typography.caption
    val overline: TextStyle @Composable get() = MaterialTheme.typography.overline

    /**
     * All of these names return body1 unchanged, so choosing among them makes no visual
     * difference.
     */
    val body: TextStyle @Composable get() = body1
    val bodyText: TextStyle @Composable get() = body1
    val bodyStyle: TextStyle @Composable get() = body1
    val bodyLarge: TextStyle @Composable get() = body1
    val default: TextStyle @Composable get() = body1
    val textStyleDefault: TextStyle @Composable get() = body1
    val value: TextStyle @Composable get() = body1
    /**
     * All of these names return body2, so bodySmall is the same size as bodyMedium.
     */
    val bodyMedium: TextStyle @Composable get() = body2
    val bodyMd: TextStyle @Composable get() = body2
    val bodySmall: TextStyle @Composable get() = body2
    val bodySm: TextStyle @Composable get() = body2
    val descriptionStyle: TextStyle @Composable get() = body2
    /**
     * copy keeps body1's size, family and line height and sets only the weight. bodyBold and
     * textStyleBold resolve through this.
     */
    val bold: TextStyle @Composable get() = body1.copy(fontWeight = FontWeight.Bold)
    val h5Strong: TextStyle @Composable get() = h5.copy(fontWeight = FontWeight.Bold)
    val bodyBold: TextStyle @Composable get() = bold
    val textStyleBold: TextStyle @Composable get() = bold
    /**
     * The title names map to h6 and the heading names to h5. subtitleStyle maps to subtitle2,
     * while subtitle maps to subtitle1.
     */
    val title: TextStyle @Composable get() = h6
    val titleText: TextStyle @Composable get() = h6
    val titleStyle: TextStyle @Composable get() = h6
    val heading: TextStyle @Composable get() = h5
    val headlineText: TextStyle @Composable get() = h5
    val subtitle: TextStyle @Composable get() = subtitle1
    val subheading1: TextStyle @Composable get() = subtitle1
    val subtitleStyle: TextStyle @Composable get() = subtitle2
    val label: TextStyle @Composable get() = caption
    val labelMedium: TextStyle @Composable get() = caption
    val buttonText: TextStyle @Composable get() = button
    val buttonLabel: TextStyle @Composable get() = button
    val action: TextStyle @Composable get() = button
}
