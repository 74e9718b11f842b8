/*
 * Draws a static loading screen: a header row with a shimmering bar and circle, then a scrolling
 * list of eleven identical placeholder cards. Every shape is an empty Text or Box whose size comes
 * only from its modifiers, with an Accompanist shimmer placeholder painted over it.
 */
package loanapp.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import snui.theme.AppTheme
import theme.listBackgroundColor
import theme.placeholderColor

@Composable
fun skeletonLoader() {
    // The range is inclusive, so it yields eleven items; only the count matters, because the item
    // lambda never reads the value.
    val rows = (0..10).toList()
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
        ) {

            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // The text is empty, so the fixed height and the weight set the size; weight(1f)
                // takes whatever width the 24dp circle leaves.
                Text(
                    text = "",
                    modifier = Modifier
                        .height(24.dp)
                        .weight(1f)
                        .padding(end = 8.dp)
                        .placeholder(
                            visible = true,
                            color = placeholderColor,
                            highlight = PlaceholderHighlight.shimmer()
                        )
                )
                // Clipping to CircleShape before placeholder makes the shimmer round rather than a
                // square.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .placeholder(
                            visible = true,
                            color = placeholderColor,
                            highlight = PlaceholderHighlight.shimmer()
                        )
                )
            }

            // Placed after the header in the Column, fillMaxSize here takes the height left below
            // the header row.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = listBackgroundColor)
            ) {
                items(rows) {
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {

                        // The bottom padding sits outside the 24dp height, so the bar is 126 by 24
                        // dp with an unshaded 8dp gap beneath it.
                        Text(
                            text = "",
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .height(24.dp)
                                .width(126.dp)
                                .placeholder(
                                    visible = true,
                                    color = placeholderColor,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                        )
                        // Each card is 16 + 32 + 48 + 16 = 112dp tall: outer padding, the short
                        // bar with its gap, this full-width block, then outer padding.
                        Text(
                            text = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp)
                                .placeholder(
                                    visible = true,
                                    color = placeholderColor,
                                    highlight = PlaceholderHighlight.shimmer()
                                )
                        )
                    }
                }

            }
        }
    }
}
