/*
 * Lays out the tidbits of a ComponentModel.TidbitRow in a wrapping FlowRow and sizes each one from
 * the width measured by the surrounding BoxWithConstraints. Each tidbit renders as a title above a
 * body. When stacked is set, every tidbit gets a clipped placeholder modifier instead of the width
 * rule.
 */
package dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cards.ComponentModel
import com.google.accompanist.flowlayout.FlowRow
import format.util.applyTestTag
import format.util.loadingPlaceholder
import snui.theme.ThemeTokens
import snui.theme.placeholder
import ui.theme.titleTextColor

@Composable
private fun Tidbit(title: String, body: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            modifier = Modifier.applyTestTag("$title Title"),
            color = titleTextColor,
            style = ThemeTokens.typography.heading
        )
        // The body text carries escaped line breaks
        Text(
            body.replace("\\n", "\n"),
            modifier = Modifier
                .padding(top = 4.dp)
                .applyTestTag("$title Body"),
            color = ThemeTokens.colors.bodyText,
            style = ThemeTokens.typography.body
        )
    }
}

@Composable
fun TidbitRow(tidbitRow: ComponentModel.TidbitRow, modifier: Modifier = Modifier, stacked : Boolean= false) {
    BoxWithConstraints(
        modifier = modifier.padding(bottom = 24.dp)
    ) {
        // half comes from the measured constraints: a 360dp box gives 180dp, so two "half" tidbits
        // fit on one FlowRow line.
        val half = maxWidth / 2
       FlowRow(crossAxisSpacing = 24.dp) {
            tidbitRow.tidbits.forEach { tidbit ->
               val modifier : Modifier = if(stacked){
                   // quarter is a quarter of maxWidth: a 360dp box gives 90dp of end padding and a
                   // 90dp minimum width, with a height of at least 50dp.
                   val quarter = half / 2
                   Modifier
                       .clip(ThemeTokens.shapes.placeholder)
                       .padding(end = quarter)
                       .defaultMinSize(minWidth = quarter, minHeight = 50.dp)
                       .loadingPlaceholder(true)
               } else {
                   // Any size other than exactly "half", including an unknown value, takes the
                   // full width.
                   Modifier
                       .width(if (tidbit.size == "half") half else maxWidth)
               }

                // The tidbit's key becomes the title and its value the body.
                Tidbit(tidbit.key, tidbit.value, modifier)
            }
        }
    }
}
