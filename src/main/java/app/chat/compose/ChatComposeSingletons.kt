package app.chat.compose

import androidx.compose.runtime.Composable
import b0.r0_2
import e1.d0_2
import snui.theme.ThemeTokens
import ui.widget.actionIcon

/**
 * Held in an object, so every caller shares this one lambda instance.
 */
object ChatComposeSingletons {
  /** Shows an action icon whose click does nothing. The color argument is not used. */
  val chatComposeLambda: @Composable r0_2.(d0_2) -> Unit = { _: d0_2 ->
    actionIcon(
      ThemeTokens.instance.getIcons().backIcon,
      onClick = {}
    )
  }
}
