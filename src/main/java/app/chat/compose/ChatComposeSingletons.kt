package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.Color
import snui.theme.ThemeTokens
import ui.widget.tokenActionIcon

/**
 * Held in an object, so every caller shares this one lambda instance.
 */
object ChatComposeSingletons {
  /** Shows an action icon whose click does nothing. The color argument is not used. */
  val chatComposeLambda: @Composable RowScope.(Color) -> Unit = { _: Color ->
    tokenActionIcon(
      ThemeTokens.icons.backNavigation,
      onClick = {}
    )
  }
}
