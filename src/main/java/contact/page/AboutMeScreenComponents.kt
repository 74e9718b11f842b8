/*
 * Shows a bio string as one block of body text that fills the screen and scrolls vertically when
 * the text is long.
 */
package contact.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import snui.theme.ThemeColors
import snui.theme.ThemeTokens

@Composable
fun aboutMePage(bio: String) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(horizontal = 16.dp, vertical = 24.dp),
  ) {
    Text(
      text = bio,
      color = ThemeColors.textColor(),
      style = ThemeTokens.typography.body,
    )
  }
}
