/*
 * Shows recommendation strings as a bordered, lazily built, bulleted list, one row per string.
 */
package app.aus.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.border
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snui.theme.ShapeDefaults
import snui.theme.ThemeColors
import snui.theme.TypographyDefaults

@Composable
fun Recommendations(modifier: Modifier = Modifier, recommendations : List<String>)
{
      // The caller's modifier is applied outermost, before the full-width sizing and the 1 dp
      // medium-shape border.
      val listModifier = modifier
            .fillMaxWidth()
            .border(
                  width = 1.dp,
                  color = ThemeColors.borderColor,
                  shape = ShapeDefaults.defaultShapes.medium
            )

      // The 16 dp content padding sits inside the border, and items are 8 dp apart; an empty list
      // shows only the padded, bordered frame.
      LazyColumn(
            modifier = listModifier,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
      ) {
            items(recommendations) {
                  recommendation ->
                  Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                        Text("•", style = TypographyDefaults.defaultTypography.caption)
                        // The 8 dp start padding is the only gap between the bullet and the text,
                        // and both use the caption style.
                        Text(recommendation, modifier = Modifier.padding(start = 8.dp), style = TypographyDefaults.defaultTypography.caption)
                  }
            }
      }
}
